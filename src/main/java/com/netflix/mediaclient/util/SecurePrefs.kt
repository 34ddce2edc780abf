/*
 * Stores string values by key in an encrypted preferences file. The file is opened on the first
 * get or put, using a master key that is created or fetched from the Android keystore. Keys are
 * encrypted with AES256-SIV and values with AES256-GCM.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.netflix.mediaclient.security.SecureStore

/**
 * Holds lazily created encrypted shared preferences.
 */
class SecurePrefs(
    private val context: Context
) : SecureStore {

    private val sharedPrefs: SharedPreferences by lazy {
        val masterKeys = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        EncryptedSharedPreferences.create(
            "nfgsdk_encrypted_shared_prefs",
            masterKeys,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Returns null when the key is absent.
     */
    override fun get(key: String): String? = sharedPrefs.getString(key, null)

    /**
     * apply() writes to disk asynchronously, but a get right after this call already sees the new
     * value.
     */
    override fun put(key: String, value: String) {
        sharedPrefs.edit().putString(key, value).apply()
    }
}
