package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.AuthFailureError;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.NoConnectionError;

/**
 * Reads the SSO store and also exposes the shared JSON converter every store in this package uses.
 */
final class SsoStoreAuth extends AuthFailureError {
    public SsoStoreAuth(NoConnectionError noConnectionError, NgpStoreApi.ReadCallback callbacks) {
        super(noConnectionError, callbacks);
    }

    // Store key
    @Override
    public String NoConnectionError() {
        return "ngpssostore";
    }

    // Parses the stored JSON into a blob
    @Override
    public Object NoConnectionError(String jsonStr) {
        // The key here must equal the one SsoStore writes under, and the blob class must match.
        return AuthFailureError().fromJson(jsonStr, NgpStoreApi.NgpSsoStoreBlob.class);
    }
}
