/*
 * Writer half of the logout store: StoreWriter receives the source and the LogoutStoreBlob, and
 * this class supplies the store name and the JSON form of that blob.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.StoreWriter;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreSource;

final class LogoutStore extends StoreWriter {
    public LogoutStore(StoreSource source, NgpStoreApi.LogoutStoreBlob logoutStoreBlob) {
        super(source, logoutStoreBlob);
    }

    // Store key
    @Override
    public String getStoreName() {
        // LogoutStoreAuth reads under this same name, which has no "ngp" prefix, unlike the other
        // two store names.
        return "logoutstore";
    }

    // Serializes the blob to JSON
    @Override
    public String toJson(Object item) {
        // If item is not a LogoutStoreBlob, this cast throws ClassCastException before any JSON is
        // produced.
        NgpStoreApi.LogoutStoreBlob logoutStoreBlob = (NgpStoreApi.LogoutStoreBlob) item;
        return SsoStoreAuth.getGson().toJson(logoutStoreBlob);
    }
}
