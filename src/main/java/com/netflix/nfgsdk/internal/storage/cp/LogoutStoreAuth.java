package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.AuthFailureError;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.NoConnectionError;

/**
 * Reads the logout store; its key must stay identical to the one LogoutStore writes under, or
 * saved data is never found.
 */
final class LogoutStoreAuth extends AuthFailureError {

    public LogoutStoreAuth(NoConnectionError noConnectionError, NgpStoreApi.ReadCallback callbacks) {
        super(noConnectionError, callbacks);
    }

    // Store key
    @Override
    public String NoConnectionError() {
        return "logoutstore";
    }

    // Parses the stored JSON into a blob
    @Override
    public Object NoConnectionError(String jsonStr) {
        // Uses the same shared JSON converter as the writer, so both sides agree on the blob's
        // field layout.
        return SsoStoreAuth.AuthFailureError().fromJson(jsonStr, NgpStoreApi.LogoutStoreBlob.class);
    }
}
