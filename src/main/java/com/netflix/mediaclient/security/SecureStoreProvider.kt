/*
 * Holds one process-wide store in a volatile field: init sets it and a later init replaces it.
 * getSecureStore returns the latest one, or throws IllegalStateException if init never ran.
 */
package com.netflix.mediaclient.security

/**
 * A small key/value store for secrets, such as the database keys.
 */
interface SecureStore {
    fun get(key: String): String?

    fun put(key: String, value: String)
}

/**
 * Holds the secure store of the process. The platform installs one at start
 * (`init(SecurePrefs(context))`); until then getSecureStore throws.
 */
object SecureStoreProvider {
    @Volatile
    private var secureStore: SecureStore? = null

    @JvmStatic
    fun init(store: SecureStore) {
        secureStore = store
    }

    @JvmStatic
    fun getSecureStore(): SecureStore =
        secureStore ?: throw IllegalStateException("Secure store not initialized")
}
