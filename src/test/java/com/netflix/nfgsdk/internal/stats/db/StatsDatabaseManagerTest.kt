/*
 * Checks the stats queue in StatsDatabaseManager on its own, with an in-memory secure store
 * holding the database key and no logger. Stats are read per profile, oldest timestamp first and
 * at most 25 per batch, while findStatsByProfile returns them all. An insert with an existing
 * unique key replaces the row. Retries count up but keep the first failure time, and deletes work
 * by key, returning how many rows went.
 */
package com.netflix.nfgsdk.internal.stats.db

import com.netflix.mediaclient.security.MemorySecureStore
import com.netflix.mediaclient.security.SecureStoreProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatsDatabaseManagerTest {
    private lateinit var db: StatsDatabaseManager

    private fun stat(key: String, profile: String = "A", timestamp: Long = 1) =
        Stat(key, profile, "score", 10, timestamp)

    @Before
    fun open() {
        SecureStoreProvider.init(MemorySecureStore("stats_encryption_key" to "00ff"))
        db = StatsDatabaseManager(RuntimeEnvironment.getApplication(), null)
    }

    @Test
    fun queuedStatsAreReadPerProfileOldestFirstAndInBatchesOf25() = runBlocking(Dispatchers.IO) {
        (30 downTo 1).forEach { db.insert(stat("k$it", timestamp = 1000L + it)) }
        db.insert(stat("b1", profile = "B"))

        assertEquals((1..25).map { "k$it" }, db.getStatsForProfile("A").map { it.uniqueKey })
        assertEquals((1..30).map { "k$it" }, db.findStatsByProfile("A").map { it.uniqueKey })
        assertEquals(setOf("A", "B"), db.getProfileGuids().toSet())
    }

    @Test
    fun retriesKeepTheFirstFailureTimeAndDeletesRemoveByKey() = runBlocking(Dispatchers.IO) {
        val first = stat("k1", timestamp = 1)
        db.insert(first)
        db.insert(stat("k2", timestamp = 2))
        db.insert(stat("k3", timestamp = 3))

        // The first markForRetry sets firstSyncTimestamp; the second, given the re-read row,
        // raises retries to 2 and keeps that time.
        db.markForRetry(first)
        val firstFailure = db.findStatsByProfile("A")[0].firstSyncTimestamp
        assertTrue(firstFailure > 0)
        db.markForRetry(db.findStatsByProfile("A")[0])
        val retried = db.findStatsByProfile("A")[0]
        assertEquals(2, retried.retries)
        assertEquals(firstFailure, retried.firstSyncTimestamp)

        // the same key replaces the row
        db.insert(stat("k2", timestamp = 2).copy(value = 99))
        assertEquals(listOf(10L, 99L, 10L), db.findStatsByProfile("A").map { it.value })

        assertEquals(1, db.delete(first))
        // Deleting a key that is already gone removes 0 rows.
        assertEquals(0, db.delete(first))
        db.deleteAll(db.findStatsByProfile("A"))
        assertEquals(emptyList<Stat>(), db.findStatsByProfile("A"))
    }
}
