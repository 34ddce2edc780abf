/*
 * Reader half of the SSO store: with a source and a ReadCallback for StoreReader, it names the
 * store and parses JSON into an NgpSsoStoreBlob.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.StoreReader;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreSource;

final class SsoStoreAuth extends StoreReader {
    public SsoStoreAuth(StoreSource source, NgpStoreApi.ReadCallback callbacks) {
        super(source, callbacks);
    }

    // Store key
    @Override
    public String getStoreName() {
        return "ngpssostore";
    }

    // Parses the stored JSON into a blob
    @Override
    public Object fromJson(String jsonStr) {
        // This call to getGson() has no qualifier. The other store classes in this package reach
        // the same accessor as SsoStoreAuth.getGson().
        return getGson().fromJson(jsonStr, NgpStoreApi.NgpSsoStoreBlob.class);
    }
}
