/*
 * Holds the fixed settings of one outgoing request and answers the NoConnectionError callbacks
 * from them. Instances come only from the nested builder: its setters record values, and build()
 * hands them to the private constructor, which turns unset Boolean flags and a null service-token
 * map into defaults. After that every field is final. Most callbacks just return a field; one
 * writes the payload to an output stream, one fetches key request data from the provider on every
 * call, and two do nothing. equals, hashCode and toString cover the same twelve fields.
 */
package com.netflix.msl.client;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.a.values;
import com.netflix.msl.b.NoConnectionError;
import com.netflix.msl.b.ServerError;
import com.netflix.msl.b.eventAdded;
import com.netflix.msl.client.d.Request;
import com.netflix.msl.io.init;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * All fields are final, but the payload array and the service-token map are kept as passed, so
 * later changes the caller makes to them show through the accessors, equals and hashCode.
 */
public final class ClientRequestMessageContext implements NoConnectionError {
    private final ServerError debugContext;
    private final String userId;
    private final boolean encrypted;
    private final boolean integrityProtected;
    private final boolean nonReplayable;
    private final boolean sendEntityauthdataWithMasterToken;
    private final com.netflix.msl.f.ParseError userAuthData;
    private final boolean restrictEntityauthdataWithMasterTokenToRenewal;
    private final String remoteEntityIdentity;
    private final byte[] payload;
    private final KeyRequestDataProvider keyRequestDataProvider;
    private final Map<String, values> serviceTokenCryptoContexts;

    /**
     * Boolean wrappers give three states, so the builder can leave a flag unset (null) and let the
     * defaults below apply; the two entity-auth flags are primitives and arrive as false when
     * never set.
     */
    private ClientRequestMessageContext(Boolean encrypted, Boolean integrityProtected, Boolean nonReplayable, String userId, ServerError debugContext, com.netflix.msl.f.ParseError userAuthData, byte[] payload, String remoteEntityIdentity, KeyRequestDataProvider keyRequestDataProvider, Map<String, values> serviceTokenCryptoContexts, boolean sendEntityauthdataWithMasterToken, boolean restrictEntityauthdataWithMasterTokenToRenewal) {
        // Unset flags default to encrypted and integrity protected, but replayable
        this.encrypted = encrypted != null ? encrypted.booleanValue() : true;
        this.integrityProtected = integrityProtected != null ? integrityProtected.booleanValue() : true;
        this.nonReplayable = nonReplayable != null ? nonReplayable.booleanValue() : false;
        this.userId = userId;
        this.debugContext = debugContext;
        this.userAuthData = userAuthData;
        this.payload = payload;
        this.remoteEntityIdentity = remoteEntityIdentity;
        this.keyRequestDataProvider = keyRequestDataProvider;
        this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
        this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
        // With null replaced by an immutable empty map, NoConnectionError() never returns null;
        // that empty map rejects writes.
        this.serviceTokenCryptoContexts = serviceTokenCryptoContexts == null ? Collections.emptyMap() : serviceTokenCryptoContexts;
    }

    /**
     * This is the only way to obtain an instance, since the constructor is private.
     */
    public static ClientRequestMessageContextBuilder builder() {
        return new ClientRequestMessageContextBuilder();
    }

    @Override
    public boolean AuthFailureError() {
        return false;
    }

    @Override
    public com.netflix.msl.f.ParseError JSONException(ParseError purpose, boolean encrypting, boolean local) {
        if (purpose != null || !local) {
            return null;
        }
        return this.userAuthData;
    }

    @Override
    public Set<com.netflix.msl.d.NoConnectionError> JSONException() throws MslKeyExchangeException {
        com.netflix.msl.d.NoConnectionError keyRequestData = this.keyRequestDataProvider.getKeyRequestData();
        return keyRequestData != null ? Collections.singleton(keyRequestData) : Collections.emptySet();
    }

    @Override
    public Request NetworkError() {
        return null;
    }

    @Override
    public void AuthFailureError(com.netflix.msl.b.Request$ResourceLocationType output) throws IOException {
        if (this.payload != null) {
            output.write(this.payload);
            output.close();
        }
    }

    @Override
    public void NetworkError(eventAdded added, boolean peerToPeer) throws MslException {
    }

    @Override
    public Map<String, values> NoConnectionError() {
        return this.serviceTokenCryptoContexts;
    }

    @Override
    public boolean EventSender() {
        return this.nonReplayable;
    }

    @Override
    public boolean Request$ResourceLocationType() {
        return this.encrypted;
    }

    @Override
    public void NoConnectionError(init source, InputStream payload) {
    }

    @Override
    public boolean Request() {
        return this.sendEntityauthdataWithMasterToken;
    }

    @Override
    public boolean values() {
        return this.integrityProtected;
    }

    @Override
    @Nullable
    public String ParseError() {
        return this.remoteEntityIdentity;
    }

    @Override
    public String TimeoutError() {
        return this.userId;
    }

    @Override
    public ServerError VolleyError() {
        return this.debugContext;
    }

    @Override
    public boolean valueOf() {
        return this.restrictEntityauthdataWithMasterTokenToRenewal;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClientRequestMessageContext)) {
            return false;
        }
        ClientRequestMessageContext other = (ClientRequestMessageContext) o;
        // This check has the same shape as the other flag comparisons and reads the other instance.
        if (Request$ResourceLocationType() != other.Request$ResourceLocationType()) {
            return false;
        }
        if (values() != other.values()) {
            return false;
        }
        if (EventSender() != other.EventSender()) {
            return false;
        }
        if (this.sendEntityauthdataWithMasterToken != other.sendEntityauthdataWithMasterToken) {
            return false;
        }
        if (this.restrictEntityauthdataWithMasterTokenToRenewal != other.restrictEntityauthdataWithMasterTokenToRenewal) {
            return false;
        }
        String this$remoteEntityIdentity = ParseError();
        String other$remoteEntityIdentity = other.ParseError();
        if (this$remoteEntityIdentity == null ? other$remoteEntityIdentity != null : !this$remoteEntityIdentity.equals(other$remoteEntityIdentity)) {
            return false;
        }
        ServerError this$debugContext = VolleyError();
        ServerError other$debugContext = other.VolleyError();
        if (this$debugContext == null ? other$debugContext != null : !this$debugContext.equals(other$debugContext)) {
            return false;
        }
        String this$userId = TimeoutError();
        String other$userId = other.TimeoutError();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) {
            return false;
        }
        com.netflix.msl.f.ParseError this$userAuthData = this.userAuthData;
        com.netflix.msl.f.ParseError other$userAuthData = other.userAuthData;
        if (this$userAuthData == null ? other$userAuthData != null : !this$userAuthData.equals(other$userAuthData)) {
            return false;
        }
        // Content comparison: two null arrays are equal, but a null array and an empty array are
        // not.
        if (!Arrays.equals(this.payload, other.payload)) {
            return false;
        }
        KeyRequestDataProvider this$keyRequestDataProvider = this.keyRequestDataProvider;
        KeyRequestDataProvider other$keyRequestDataProvider = other.keyRequestDataProvider;
        if (this$keyRequestDataProvider == null ? other$keyRequestDataProvider != null : !this$keyRequestDataProvider.equals(other$keyRequestDataProvider)) {
            return false;
        }
        Map this$serviceTokenCryptoContexts = this.serviceTokenCryptoContexts;
        Map other$serviceTokenCryptoContexts = other.serviceTokenCryptoContexts;
        if (this$serviceTokenCryptoContexts == null ? other$serviceTokenCryptoContexts != null : !this$serviceTokenCryptoContexts.equals(other$serviceTokenCryptoContexts)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = PRIME + (Request$ResourceLocationType() ? 79 : 97);
        result = (result * PRIME) + (values() ? 79 : 97);
        result = (result * PRIME) + (EventSender() ? 79 : 97);
        result = (result * PRIME) + (this.sendEntityauthdataWithMasterToken ? 79 : 97);
        // The negated test with swapped constants gives the same mapping as the lines above: true
        // adds 79, false adds 97.
        result = (result * PRIME) + (!this.restrictEntityauthdataWithMasterTokenToRenewal ? 97 : 79);
        result = (result * PRIME) + (ParseError() == null ? 43 : ParseError().hashCode());
        result = (result * PRIME) + (VolleyError() == null ? 43 : VolleyError().hashCode());
        result = (result * PRIME) + (TimeoutError() == null ? 43 : TimeoutError().hashCode());
        result = (result * PRIME) + (this.userAuthData == null ? 43 : this.userAuthData.hashCode());
        // Arrays.hashCode gives 0 for a null array rather than 43, which still agrees with equals
        // treating two null payloads as equal.
        result = (result * PRIME) + Arrays.hashCode(this.payload);
        result = (result * PRIME) + (this.keyRequestDataProvider == null ? 43 : this.keyRequestDataProvider.hashCode());
        Map map = this.serviceTokenCryptoContexts;
        return (result * PRIME) + (map != null ? map.hashCode() : 43);
    }

    @Override
    public String toString() {
        // Prints the resolved flag values rather than the builder's raw Boolean inputs, and lists
        // the payload bytes one by one through Arrays.toString.
        return "ClientRequestMessageContext(encrypted=" + Request$ResourceLocationType() + ", integrityProtected=" + values() + ", nonReplayable=" + EventSender() + ", sendEntityauthdataWithMasterToken=" + this.sendEntityauthdataWithMasterToken + ", restrictEntityauthdataWithMasterTokenToRenewal=" + this.restrictEntityauthdataWithMasterTokenToRenewal + ", remoteEntityIdentity=" + ParseError() + ", debugContext=" + VolleyError() + ", userId=" + TimeoutError() + ", userAuthData=" + this.userAuthData + ", payload=" + Arrays.toString(this.payload) + ", keyRequestDataProvider=" + this.keyRequestDataProvider + ", serviceTokenCryptoContexts=" + this.serviceTokenCryptoContexts + ")";
    }

    /**
     * A mutable, chainable collector: each setter stores its argument and returns this builder.
     * build() can be called repeatedly, each time making a new context from the current values.
     */
    public static class ClientRequestMessageContextBuilder {
        /**
         * Null means unset; the constructor then applies the defaults.
         */
        private Boolean encrypted;
        private Boolean integrityProtected;
        private Boolean nonReplayable;
        private String userId;
        private ServerError debugContext;
        private com.netflix.msl.f.ParseError userAuthData;
        private byte[] payload;
        private String remoteEntityIdentity;
        private KeyRequestDataProvider keyRequestDataProvider;
        private Map<String, values> serviceTokenCryptoContexts;
        /**
         * These are primitives, so an unset value reaches the context as false.
         */
        private boolean sendEntityauthdataWithMasterToken;
        private boolean restrictEntityauthdataWithMasterTokenToRenewal;

        /**
         * Package-private, so code outside the package gets builders from
         * ClientRequestMessageContext.builder().
         */
        ClientRequestMessageContextBuilder() {
        }

        public ClientRequestMessageContextBuilder debugContext(ServerError debugContext) {
            this.debugContext = debugContext;
            return this;
        }

        public ClientRequestMessageContextBuilder nonReplayable(Boolean nonReplayable) {
            this.nonReplayable = nonReplayable;
            return this;
        }

        public ClientRequestMessageContextBuilder restrictEntityauthdataWithMasterTokenToRenewal(boolean restrictEntityauthdataWithMasterTokenToRenewal) {
            this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
            return this;
        }

        /**
         * Keeps the array reference itself, so later changes to the array appear in every context
         * built from it, including ones already built.
         */
        public ClientRequestMessageContextBuilder payload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public ClientRequestMessageContextBuilder sendEntityauthdataWithMasterToken(boolean sendEntityauthdataWithMasterToken) {
            this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
            return this;
        }

        public ClientRequestMessageContextBuilder keyRequestDataProvider(KeyRequestDataProvider keyRequestDataProvider) {
            this.keyRequestDataProvider = keyRequestDataProvider;
            return this;
        }

        public ClientRequestMessageContextBuilder userAuthData(com.netflix.msl.f.ParseError userAuthData) {
            this.userAuthData = userAuthData;
            return this;
        }

        public ClientRequestMessageContextBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public ClientRequestMessageContext build() {
            // Passes the current values straight through; null Booleans and a null map are
            // resolved in the constructor, not here.
            return new ClientRequestMessageContext(this.encrypted, this.integrityProtected, this.nonReplayable, this.userId, this.debugContext, this.userAuthData, this.payload, this.remoteEntityIdentity, this.keyRequestDataProvider, this.serviceTokenCryptoContexts, this.sendEntityauthdataWithMasterToken, this.restrictEntityauthdataWithMasterTokenToRenewal);
        }

        @Override
        public String toString() {
            // Shows the raw values, so unset flags print as null here, while a built context
            // prints the resolved true or false.
            return "ClientRequestMessageContext.ClientRequestMessageContextBuilder(encrypted=" + this.encrypted + ", integrityProtected=" + this.integrityProtected + ", nonReplayable=" + this.nonReplayable + ", userId=" + this.userId + ", debugContext=" + this.debugContext + ", userAuthData=" + this.userAuthData + ", payload=" + Arrays.toString(this.payload) + ", remoteEntityIdentity=" + this.remoteEntityIdentity + ", keyRequestDataProvider=" + this.keyRequestDataProvider + ", serviceTokenCryptoContexts=" + this.serviceTokenCryptoContexts + ", sendEntityauthdataWithMasterToken=" + this.sendEntityauthdataWithMasterToken + ", restrictEntityauthdataWithMasterTokenToRenewal=" + this.restrictEntityauthdataWithMasterTokenToRenewal + ")";
        }
    }
}
