/*
 * Exercises stats submission beneath the public API. Stats are queued in StatsDatabaseManager,
 * read back in batches for one profile and sent through WorkflowHolder's batch mutation with the
 * signed-in user agent. AggregatedStatFetcher then reads their aggregated values back. The server
 * defines score as a SUM stat, so the aggregated value is the sum of everything it has received.
 * Failures come back as per-stat statuses, as the status of a StatsException for the whole batch,
 * or as the fetch's status.
 */
package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.security.MemorySecureStore
import com.netflix.mediaclient.security.SecureStoreProvider
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.stats.db.StatsDatabaseManager
import com.netflix.nfgsdk.internal.stats.logging.StatLogger
import com.netflix.nfgsdk.internal.stats.network.AggregatedStatFetcher
import com.netflix.nfgsdk.internal.stats.network.WorkflowHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServerPath
import server.StatsOperations.Aggregation

/**
 * Stats below NetflixStats (which needs NetflixSdkImpl): the queue in the stats database, the
 * batch mutation and the aggregated-value query of the platform's signed-in user agent, against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StatsSubmitTest {
    @get:Rule
    val path = GameServerPath()

    private val profile = "owner"
    private val tp = TestPlatform()
    private lateinit var userAgent: UserAgent

    @Before
    fun signIn() {
        path.server.stats.defineStat("score", Aggregation.SUM)
        userAgent = tp.signIn(profile)
        // The key must be in the secure store before StatsDatabaseManager opens the database,
        // which reads its key from there.
        SecureStoreProvider.init(MemorySecureStore("stats_encryption_key" to "00ff"))
    }

    @After
    fun stop() {
        tp.stop()
    }

    @Test
    fun queuedStatsAreSentInBatchesAndTheAggregatedValueIsReadBack() {
        val db = StatsDatabaseManager(path.context, StatLogger)

        // Thirty stats are queued, but getStatsForProfile returns at most 25, so only those 25 go
        // out in one SubmitStatsBatch.
        val (batch, results) = path.call {
            (1..30).forEach { db.insert(StatsRetention.newStat(StatItem("score", it.toLong()), profile)) }
            val batch = db.getStatsForProfile(profile)
            batch to WorkflowHolder.create(userAgent, batch, profile).submitStats()
        }

        assertEquals(25, path.server.received().single { it.operationName == "SubmitStatsBatch" }.variables.getAsJsonArray("statsArray").size())
        assertEquals(List(25) { StatsStatus.OK }, results.map { it.status })
        // Results follow the batch order: the first is the oldest stat, score 1, and the last
        // carries 1 + 2 + … + 25 = 325.
        assertEquals(StatItem("score", 1), results.first().submittedStat)
        assertEquals(AggregatedStat("score", (1L..25L).sum()), results.last().aggregatedStat)
        // Deleting the 25 sent stats leaves the 5 newest, scores 26 to 30, queued for a later
        // batch.
        assertEquals(5, path.call { batch.forEach { db.delete(it) }; db.getStatsForProfile(profile).size })

        val aggregated = path.call { AggregatedStatFetcher(userAgent).fetch("score") }
        assertEquals(StatsStatus.OK, aggregated.status)
        // The query reads back the same 325, since nothing beyond the batch was sent.
        assertEquals(AggregatedStat("score", (1L..25L).sum()), aggregated.aggregatedStat)
    }

    @Test
    fun unknownStatsAndMissingValuesAreAnsweredPerStat() {
        val stats = listOf(StatItem("score", 5), StatItem("unknown", 1)).map { StatsRetention.newStat(it, profile) }

        val results = path.call { WorkflowHolder.create(userAgent, stats, profile).submitStats() }

        // The unknown stat fails only its own result; the known stat in the same batch is still
        // OK.
        assertEquals(listOf(StatsStatus.OK, StatsStatus.ERROR_UNKNOWN_STAT), results.map { it.status })
        assertNull(results[1].aggregatedStat)
        assertEquals(StatsStatus.ERROR_UNKNOWN_STAT, path.call { AggregatedStatFetcher(userAgent).fetch("unknown") }.status)
        // time is defined but never submitted, so it has no value yet: ERROR_STAT_VALUE_NOT_FOUND
        // rather than ERROR_UNKNOWN_STAT.
        path.server.stats.defineStat("time", Aggregation.MIN)
        assertEquals(StatsStatus.ERROR_STAT_VALUE_NOT_FOUND, path.call { AggregatedStatFetcher(userAgent).fetch("time") }.status)
    }

    @Test
    fun networkAndServiceFailuresBecomeTheirStatuses() {
        val stats = listOf(StatsRetention.newStat(StatItem("score", 5), profile))

        // An UNAVAILABLE service error maps to ERROR_UNAVAILABLE for both calls. After close, both
        // map to ERROR_NETWORK: the submission by throwing StatsException, the fetch by its
        // status.
        path.server.failNext("SubmitStatsBatch", "UNAVAILABLE", "stats are down")
        assertEquals(StatsStatus.ERROR_UNAVAILABLE, submitFailure { WorkflowHolder.create(userAgent, stats, profile).submitStats() })
        path.server.failNext("GetAggregatedStatValue", "UNAVAILABLE", "stats are down")
        assertEquals(StatsStatus.ERROR_UNAVAILABLE, path.call { AggregatedStatFetcher(userAgent).fetch("score") }.status)
        path.server.close()
        assertEquals(StatsStatus.ERROR_NETWORK, submitFailure { WorkflowHolder.create(userAgent, stats, profile).submitStats() })
        assertEquals(StatsStatus.ERROR_NETWORK, path.call { AggregatedStatFetcher(userAgent).fetch("score") }.status)
    }

    /**
     * Returns the status of the StatsException the submission throws. If nothing is thrown, fail
     * raises an AssertionError, which the catch does not take.
     */
    private fun submitFailure(block: () -> Any): StatsStatus {
        try {
            path.call { block() }
            fail("no exception")
        } catch (e: StatsException) {
            return e.status
        }
        throw AssertionError()
    }
}
