/*
 * Reader half of the device-id store: it passes a source and a ReadCallback to StoreReader, gives
 * the store name, and parses stored JSON back into an NgpDeviceIdStoreBlob.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.StoreReader;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreSource;

final class DeviceIdStoreAuth extends StoreReader {

    public DeviceIdStoreAuth(StoreSource source, NgpStoreApi.ReadCallback callbacks) {
        super(source, callbacks);
    }

    // Store key
    @Override
    public String getStoreName() {
        return "ngpdeviceidstore";
    }

    // Parses the stored JSON into a blob
    @Override
    public Object fromJson(String jsonStr) {
        // It uses the Gson from SsoStoreAuth.getGson(), the same accessor DeviceIdStore uses to
        // write, so reads and writes share one serializer setup.
        return SsoStoreAuth.getGson().fromJson(jsonStr, NgpStoreApi.NgpDeviceIdStoreBlob.class);
    }
}
