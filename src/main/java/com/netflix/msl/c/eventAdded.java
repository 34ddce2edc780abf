/*
 * Authentication data tied to an identity, an optional device unique ID, app info (appid and key
 * version), an optional device token and an apphmac byte value. The package-private constructor
 * rebuilds it from a decoded object, while the public one takes the raw values and computes
 * apphmac by running the supplied generator over a byte concatenation of the other fields.
 * NoConnectionError writes out the same six key names that the parsing constructor reads.
 */
package com.netflix.msl.c;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

public final class eventAdded extends NoConnectionError {
    private final String NetworkError;
    private final String AuthFailureError_3;
    private final byte[] JSONException;
    private final byte[] ParseError_3;
    private final com.netflix.msl.g.ParseError NoConnectionError;

    /**
     * Identity, appid, appkeyversion and apphmac are read with single-argument calls, while
     * devuniq and devicetoken are read with a fallback argument ("" and null); any
     * MslEncoderException is rethrown as MslEncodingException with the authdata text appended to
     * the message.
     */
    eventAdded(com.netflix.msl.io.eventAdded authdata) throws MslEncodingException {
        super(valueOf.Request$ResourceLocationType);
        try {
            this.NetworkError = authdata.ServerError("identity");
            this.AuthFailureError_3 = authdata.ParseError("devuniq", "");
            String appId = authdata.ServerError("appid");
            int appKeyVersion = authdata.JSONException("appkeyversion");
            this.NoConnectionError = new com.netflix.msl.g.ParseError(appId, appKeyVersion);
            this.ParseError_3 = authdata.ParseError("devicetoken", (byte[]) null);
            this.JSONException = authdata.AuthFailureError("apphmac");
        } catch (MslEncoderException e) {
            throw new MslEncodingException(com.netflix.msl.ParseError.JSONException, "unauthenticated authdata ".concat(String.valueOf(authdata)), e);
        }
    }

    public eventAdded(String identity, String deviceUniqueId, com.netflix.msl.g.ParseError appInfo, com.netflix.msl.client.c.ParseError hmacGenerator, byte[] deviceToken) throws MslEntityAuthException, MslCryptoException {
        super(valueOf.Request$ResourceLocationType);
        this.NetworkError = identity;
        this.AuthFailureError_3 = deviceUniqueId;
        this.NoConnectionError = appInfo;
        this.ParseError_3 = deviceToken;
        try {
            // Computed last: AuthFailureError() reads identity, device ID, app info and token, so
            // it must run after all four fields above are assigned or it would hit unset values.
            this.JSONException = hmacGenerator.JSONException(AuthFailureError()).ParseError();
        } catch (MslCryptoException e) {
            throw new MslCryptoException(com.netflix.msl.AuthFailureError.OsVersion, e);
        }
    }

    // Bytes over which the apphmac value is computed.
    private byte[] AuthFailureError() throws MslEntityAuthException {
        byte[] bytes;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(this.NetworkError.getBytes(StandardCharsets.UTF_8));
            if (this.AuthFailureError_3 != null) {
                bytes = this.AuthFailureError_3.getBytes(StandardCharsets.UTF_8);
                out.write(bytes);
            }
            out.write(this.NoConnectionError.AuthFailureError().getBytes(StandardCharsets.UTF_8));
            // Key version goes in as decimal text, so version 12 adds the two bytes of "12", not a
            // binary int.
            out.write(String.valueOf(this.NoConnectionError.NetworkError()).getBytes(StandardCharsets.UTF_8));
            if (this.ParseError_3 != null) {
                out.write(this.ParseError_3);
            }
            bytes = out.toByteArray();
            return bytes;
        } catch (IOException e) {
            throw new MslInternalException("Failed to serialize authdata for appid  hmac");
        }
    }

    @Override
    public final String JSONException() {
        return this.NetworkError;
    }

    @Override
    public final com.netflix.msl.io.eventAdded NoConnectionError(com.netflix.msl.io.ServerError source, com.netflix.msl.io.EventSender format) {
        com.netflix.msl.io.eventAdded authdata = source.ParseError();
        authdata.NetworkError("identity", this.NetworkError);
        authdata.NetworkError("devuniq", this.AuthFailureError_3);
        authdata.NetworkError("appid", this.NoConnectionError.AuthFailureError());
        authdata.NetworkError("appkeyversion", Integer.valueOf(this.NoConnectionError.NetworkError()));
        authdata.NetworkError("devicetoken", this.ParseError_3);
        authdata.NetworkError("apphmac", this.JSONException);
        return authdata;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof eventAdded)) {
            return false;
        }
        eventAdded that = (eventAdded) obj;
        // Byte arrays are compared by content, and the nullable device ID and token use
        // null-tolerant helpers, so two instances with null in the same slot compare equal;
        // identity and app info are dereferenced directly.
        if (!super.equals(obj) || !this.NetworkError.equals(that.NetworkError) || !Objects.equals(this.AuthFailureError_3, that.AuthFailureError_3) || !Arrays.equals(this.ParseError_3, that.ParseError_3) || !Arrays.equals(this.JSONException, that.JSONException) || !this.NoConnectionError.equals(that.NoConnectionError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same six fields as equals, combined by XOR, with content-based hashes for the byte
        // arrays so equal instances hash alike.
        return ((((super.hashCode() ^ this.NetworkError.hashCode()) ^ Objects.hashCode(this.AuthFailureError_3)) ^ this.NoConnectionError.hashCode()) ^ Arrays.hashCode(this.JSONException)) ^ Arrays.hashCode(this.ParseError_3);
    }
}
