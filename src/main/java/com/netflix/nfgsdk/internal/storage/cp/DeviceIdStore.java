package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.StoreWriter;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.NoConnectionError;

/**
 * Writes the device id store; the key must match DeviceIdStoreAuth so written data can be read
 * back.
 */
final class DeviceIdStore extends StoreWriter {

    public DeviceIdStore(NoConnectionError noConnectionError, NgpStoreApi.NgpDeviceIdStoreBlob deviceIdStoreBlob) {
        super(noConnectionError, deviceIdStoreBlob);
    }

    // Store key
    @Override
    public String NoConnectionError() {
        return "ngpdeviceidstore";
    }

    // Serializes the blob to JSON
    @Override
    public String NoConnectionError(Object item) {
        // The cast throws ClassCastException if handed anything other than an
        // NgpDeviceIdStoreBlob.
        NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob = (NgpStoreApi.NgpDeviceIdStoreBlob) item;
        return SsoStoreAuth.AuthFailureError().toJson(ngpDeviceIdStoreBlob);
    }
}
