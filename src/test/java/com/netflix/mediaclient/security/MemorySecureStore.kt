/*
 * Seeded from the constructor's pairs, where a later pair with the same key wins as in
 * mutableMapOf; puts lets a test check whether any write happened.
 */
package com.netflix.mediaclient.security

/**
 * Secure store for tests (the platform's one needs AndroidKeyStore): a map, counting its writes.
 */
class MemorySecureStore(vararg entries: Pair<String, String>) : SecureStore {
    val values = mutableMapOf(*entries)
    var puts = 0

    override fun get(key: String): String? = values[key]

    override fun put(key: String, value: String) {
        puts++
        values[key] = value
    }
}
