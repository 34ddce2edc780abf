/*
 * Supplies a database passphrase kept in the secure store under keyName. If no non-empty value is
 * stored, it creates one from random bytes, hex-encodes it and tries to save it. Read failures
 * count as "no key", so a fresh key is generated in that case too.
 */
package com.netflix.nfgsdk.internal.storage.encryption

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.security.SecureStoreProvider
import com.netflix.mediaclient.util.ExtLogger
import com.netflix.mediaclient.util.HexConverter
import com.netflix.mediaclient.util.StringUtils
import java.security.SecureRandom

class DatabaseKeyHandler (private val context: Context, private val keyName: String){

    private val LOG : Lazy<ExtLogger> = lazy {ExtLogger(context)}

    /**
     * Any Throwable from the secure store becomes null, which callers treat the same as an absent
     * key.
     */
    private fun loadStoredKey(): String? =
            try {
                SecureStoreProvider.getSecureStore().get(keyName)
            } catch (e: Throwable) {
                Log.debug(TAG, e, "Failed to load MSL store from secure store")
                null
            }

    // Returns the stored key, or generates a random 256-bit key and tries to store it.
    fun getKeyChars(): CharArray {
        val storedKey = loadStoredKey()
        // A stored empty string counts as missing, so a new key is generated and written over it.
        if (storedKey != null && StringUtils.isNotEmpty(storedKey))
            return storedKey.toCharArray()

        val bs = ByteArray(32)
        SecureRandom.getInstanceStrong().nextBytes(bs)

        val hexKey = HexConverter.toHex(bs)
        // A failed put is only logged, and the new key is still returned for this call.
        try {
            SecureStoreProvider.getSecureStore().put(keyName, hexKey)
        } catch (e: Throwable) {
            Log.debug(TAG, e, "Failed to load MSL store from secure store")
        }
        return hexKey.toCharArray()
    }

    /**
     * Only reads the store, and never generates a key; a load error gives false.
     */
    fun hasStoredKey(): Boolean = StringUtils.isNotEmpty(loadStoredKey())

    companion object {
        private const val TAG = "nf_cloud_databaseKeyHandler"
    }
}
