/*
 * Keeps the id under one preference key; load passes null as the fallback, so its callers must
 * handle a missing id.
 */
package com.netflix.mediaclient.device

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * Keeps the device's id across starts.
 */
object DeviceIdentityStore {
    private const val PREF_DEVICE_ID = "nf_device_id"

    @JvmStatic
    fun save(context: Context, deviceId: String) {
        PreferenceUtils.putString(context, PREF_DEVICE_ID, deviceId)
    }

    @JvmStatic
    fun load(context: Context): String? = PreferenceUtils.getString(context, PREF_DEVICE_ID, null)
}
