package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.StoreWriter;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.NoConnectionError;

/**
 * Writes the logout store; renaming the key here without LogoutStoreAuth breaks reading saved
 * blobs.
 */
final class LogoutStore extends StoreWriter {
    public LogoutStore(NoConnectionError noConnectionError, NgpStoreApi.LogoutStoreBlob logoutStoreBlob) {
        super(noConnectionError, logoutStoreBlob);
    }

    // Store key
    @Override
    public String NoConnectionError() {
        return "logoutstore";
    }

    // Serializes the blob to JSON
    @Override
    public String NoConnectionError(Object item) {
        // The cast throws ClassCastException for any item other than a LogoutStoreBlob.
        NgpStoreApi.LogoutStoreBlob logoutStoreBlob = (NgpStoreApi.LogoutStoreBlob) item;
        return SsoStoreAuth.AuthFailureError().toJson(logoutStoreBlob);
    }
}
