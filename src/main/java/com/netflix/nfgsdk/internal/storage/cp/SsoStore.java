/*
 * Writer half of the SSO store: it hands the source and the NgpSsoStoreBlob to StoreWriter and
 * provides the store name and Gson serialization.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.StoreWriter;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreSource;

final class SsoStore extends StoreWriter {

    public SsoStore(StoreSource source, NgpStoreApi.NgpSsoStoreBlob ssoStoreBlob) {
        super(source, ssoStoreBlob);
    }

    // Store key
    @Override
    public String getStoreName() {
        // This matches the name that SsoStoreAuth returns for reading.
        return "ngpssostore";
    }

    // Serializes the blob to JSON
    @Override
    public String toJson(Object item) {
        // Passing an item that is not an NgpSsoStoreBlob makes this cast throw ClassCastException.
        NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob = (NgpStoreApi.NgpSsoStoreBlob) item;
        return SsoStoreAuth.getGson().toJson(ngpSsoStoreBlob);
    }
}
