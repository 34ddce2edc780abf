package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.StoreWriter;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.NoConnectionError;

/**
 * Writes the SSO store; key and blob class must stay aligned with SsoStoreAuth.
 */
final class SsoStore extends StoreWriter {

    public SsoStore(NoConnectionError noConnectionError, NgpStoreApi.NgpSsoStoreBlob ssoStoreBlob) {
        super(noConnectionError, ssoStoreBlob);
    }

    // Store key
    @Override
    public String NoConnectionError() {
        return "ngpssostore";
    }

    // Serializes the blob to JSON
    @Override
    public String NoConnectionError(Object item) {
        // Any item that is not an NgpSsoStoreBlob fails here with ClassCastException.
        NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob = (NgpStoreApi.NgpSsoStoreBlob) item;
        return SsoStoreAuth.AuthFailureError().toJson(ngpSsoStoreBlob);
    }
}
