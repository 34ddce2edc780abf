/*
 * Reader half of the logout store: built on StoreReader with a source and a ReadCallback, it names
 * the store and converts stored JSON into a LogoutStoreBlob.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.StoreReader;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreSource;

final class LogoutStoreAuth extends StoreReader {

    public LogoutStoreAuth(StoreSource source, NgpStoreApi.ReadCallback callbacks) {
        super(source, callbacks);
    }

    // Store key
    @Override
    public String getStoreName() {
        return "logoutstore";
    }

    // Parses the stored JSON into a blob
    @Override
    public Object fromJson(String jsonStr) {
        // Gson comes from SsoStoreAuth, the same accessor LogoutStore uses, and the result is
        // returned as a plain Object for StoreReader.
        return SsoStoreAuth.getGson().fromJson(jsonStr, NgpStoreApi.LogoutStoreBlob.class);
    }
}
