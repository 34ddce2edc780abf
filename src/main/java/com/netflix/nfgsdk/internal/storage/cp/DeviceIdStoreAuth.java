package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.AuthFailureError;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.NoConnectionError;

/**
 * Reads the device id store, paired with DeviceIdStore; both must use the same key and blob class.
 */
final class DeviceIdStoreAuth extends AuthFailureError {

    public DeviceIdStoreAuth(NoConnectionError noConnectionError, NgpStoreApi.ReadCallback callbacks) {
        super(noConnectionError, callbacks);
    }

    // Store key
    @Override
    public String NoConnectionError() {
        return "ngpdeviceidstore";
    }

    // Parses the stored JSON into a blob
    @Override
    public Object NoConnectionError(String jsonStr) {
        // A blob class differing from the one DeviceIdStore serializes would make fields read back
        // missing.
        return SsoStoreAuth.AuthFailureError().fromJson(jsonStr, NgpStoreApi.NgpDeviceIdStoreBlob.class);
    }
}
