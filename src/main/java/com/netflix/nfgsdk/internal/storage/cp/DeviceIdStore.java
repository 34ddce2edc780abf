/*
 * Writer half of the device-id store: it passes its source and blob to StoreWriter, and supplies
 * the store name and the Gson serializer for NgpDeviceIdStoreBlob.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.StoreWriter;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreSource;

final class DeviceIdStore extends StoreWriter {

    public DeviceIdStore(StoreSource source, NgpStoreApi.NgpDeviceIdStoreBlob deviceIdStoreBlob) {
        super(source, deviceIdStoreBlob);
    }

    // Store key
    @Override
    public String getStoreName() {
        // DeviceIdStoreAuth returns this same name when it reads the blob back.
        return "ngpdeviceidstore";
    }

    // Serializes the blob to JSON
    @Override
    public String toJson(Object item) {
        // The cast throws ClassCastException if item is any other type, so only
        // NgpDeviceIdStoreBlob values can be serialized here.
        NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob = (NgpStoreApi.NgpDeviceIdStoreBlob) item;
        return SsoStoreAuth.getGson().toJson(ngpDeviceIdStoreBlob);
    }
}
