/*
 * Opens the Room stats database through EncryptedDatabaseFactory with different secure stores. The
 * first open without a stored key generates one, saves it under the given name as 64 lowercase hex
 * characters and uses it. A second factory finds that key, reuses it without another put and reads
 * the earlier row. A secure store that throws on both get and put counts as having no key, and the
 * database still opens and keeps rows.
 */
package com.netflix.nfgsdk.internal.storage.encryption

import androidx.room.Room
import com.netflix.mediaclient.security.MemorySecureStore
import com.netflix.mediaclient.security.SecureStore
import com.netflix.mediaclient.security.SecureStoreProvider
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.db.StatsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EncryptedDatabaseFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * applyEncryption configures the builder before build, so every open of "stats_db" goes
     * through the factory's key handling.
     */
    private fun openStats(factory: EncryptedDatabaseFactory): StatsDatabase =
        factory.applyEncryption(Room.databaseBuilder(context, StatsDatabase::class.java, "stats_db")).build()

    @Test
    fun firstOpenMakesAndStoresAKeyLaterOpensReuseIt() = runBlocking(Dispatchers.IO) {
        val store = MemorySecureStore()
        SecureStoreProvider.init(store)
        val factory = EncryptedDatabaseFactory(context, "stats_encryption_key")
        assertFalse(factory.hasKey())

        val db = openStats(factory)
        db.statsDao().insertStat(Stat("k1", "profile", "score", 5, 1))
        val key = store.values["stats_encryption_key"]!!
        assertTrue(key, key.matches(Regex("[0-9a-f]{64}")))
        assertTrue(factory.hasKey())
        db.close()

        val again = EncryptedDatabaseFactory(context, "stats_encryption_key")
        assertTrue(again.hasKey())
        val reopened = openStats(again)
        assertEquals(listOf("k1"), reopened.statsDao().getAllStats().map { it.uniqueKey })
        assertEquals(key, store.values["stats_encryption_key"])
        // puts counts writes to the store, and it is one across both opens, so the second factory
        // never replaced the key.
        assertEquals(1, store.puts)
        reopened.close()
    }

    @Test
    fun aFailingSecureStoreCountsAsNoKeyAndTheDatabaseStillOpens() = runBlocking(Dispatchers.IO) {
        SecureStoreProvider.init(object : SecureStore {
            override fun get(key: String): String? = throw IllegalStateException("no keystore")
            override fun put(key: String, value: String) = throw IllegalStateException("no keystore")
        })
        val factory = EncryptedDatabaseFactory(context, "stats_encryption_key")
        assertFalse(factory.hasKey())
        val db = openStats(factory)
        db.statsDao().insertStat(Stat("k1", "profile", "score", 5, 1))
        assertEquals(1, db.statsDao().getAllStats().size)
        db.close()
    }
}
