/*
 * Declares the operations a client offers over NoConnectionError values: request processing,
 * header building, and message sending and encoding. It also covers SSO token requests and
 * parsing, value storage, entity lookup, user and encryption state, and closing. Only signatures
 * are given; the throws clauses show which calls can fail with MslException, MslErrorException,
 * IOException or JSONException.
 */
package com.netflix.msl.client;

import com.netflix.android.org.json.JSONException;
import com.netflix.android.org.json.NoConnectionError;
import com.netflix.mediaclient.service.user.UserInfo;
import com.netflix.mediaclient.service.webclient.model.leafs.game.CreateSSOTokenResponse;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.f.ParseError;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface MslClient {
    NoConnectionError processRequest(NoConnectionError requestOptions, List<Object> items) throws MslException, MslErrorException, IOException, JSONException;

    NoConnectionError createHeader(Long ssoToken, Long otc) throws JSONException;

    NoConnectionError sendMessage(String ssoToken, NoConnectionError endpointId, List<Object> otc) throws MslException, MslErrorException, IOException, JSONException;

    NoConnectionError encodeMessage(Long ssoToken, Long otc, byte[] bytes) throws JSONException;

    /**
     * encrypted is a nullable Boolean, while integrityProtected and nonReplayable are primitives,
     * so only encrypted can be passed as unset.
     */
    CreateSSOTokenResponse requestSsoToken(String target, byte[] payload, Map<String, String> headers, String userId, ParseError userAuthData, Boolean encrypted, Object tag, List<Object> items, boolean integrityProtected, boolean nonReplayable) throws IOException, MslException, MslErrorException;

    /**
     * Takes the same payload, headers, user and auth-data inputs as requestSsoToken, but no
     * target, tag or flags.
     */
    CreateSSOTokenResponse parseSsoTokenResponse(byte[] payload, Map<String, String> headers, String userId, ParseError userAuthData, List<Object> items) throws IOException, MslException, MslErrorException;

    void storeValue(String key, String value) throws MslException;

    com.netflix.msl.g.valueOf findEntity(String identity);

    boolean matches(String value, String other);

    UserInfo getUser();

    boolean isEncrypted();

    void close();
}
