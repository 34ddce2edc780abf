/*
 * Sends the leaderboard requests with the platform's signed-in user agent to GameServer, which
 * ranks one MAX-aggregated score per profile on the leaderboard "high". Setup defines the stat and
 * the board and registers six profiles. It selects each of five profiles in turn and submits its
 * score, so every test sees the same five ranked players plus P9, who has no score. The tests read
 * the board's info, its top page, the page around the current player and that player's entry. They
 * also page with cursors in both directions and check how unknown boards, missing entries and
 * failed calls map to statuses.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.stats.StatItem
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.leaderboard.loader.EntriesLoader
import com.netflix.nfgsdk.internal.leaderboard.loader.LeaderboardErrors
import com.netflix.nfgsdk.internal.leaderboard.loader.LeaderboardLoader
import com.netflix.nfgsdk.internal.leaderboard.request.RequestCurrentPlayerEntry
import com.netflix.nfgsdk.internal.leaderboard.request.RequestLeaderboardEntries
import com.netflix.nfgsdk.internal.leaderboard.request.RequestLeaderboardInfo
import com.netflix.nfgsdk.internal.stats.StatsRetention
import com.netflix.nfgsdk.internal.stats.request.SubmitStatsBatchRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServer
import server.GameServerPath
import server.StatsOperations.Aggregation

/**
 * The five leaderboard requests below LeaderboardsImpl (which needs NetflixSdkImpl), sent by the
 * platform's signed-in user agent and answered by the server stand-in from the stats that the
 * account's profiles submitted, each while selected.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardsTest {
    /**
     * The rule owns the server and its context; path.call runs a suspending request against it and
     * returns the result or rethrows the exception.
     */
    @get:Rule
    val path = GameServerPath()

    private val tp = TestPlatform()
    private lateinit var userAgent: UserAgent

    /**
     * Selection reports through the user agent's result callback; awaiting it keeps later requests
     * from running for the previously selected profile.
     */
    private fun select(profile: String) {
        val selected = tp.Result()
        userAgent.selectProfile(profile, null, selected)
        assertTrue(selected.await().isSuccess())
    }

    @Before
    fun submitScores() {
        path.server.stats.defineStat("score", Aggregation.MAX)
        path.server.stats.defineLeaderboard("high", "score")
        val scores = mapOf("P1" to 50L, "P2" to 80L, "P3" to 80L, "P4" to 20L, "P5" to 10L)
        (scores.keys + "P9").forEach { path.server.profiles += GameServer.Profile(it, it, false, null) }
        userAgent = tp.signIn(null)
        scores.forEach { (profile, score) ->
            path.server.stats.player(profile, "player-$profile", "$profile#1")
            select(profile)
            val stat = StatsRetention.newStat(StatItem("score", score), profile)
            path.call { SubmitStatsBatchRequest(userAgent, listOf(stat), profile).submitStats() }
        }
        // Setup ends with P1 selected, so the current player in every test is the one scoring 50.
        select("P1")
    }

    @After
    fun stop() {
        tp.stop()
    }

    private fun LeaderboardPage.positions() = leaderboardEntries.map { it.position }

    @Test
    fun eachCallAnswersWithTheRankingOfTheSubmittedStats() {
        // Five players have a score, so the count is 5; P9 is not counted.
        val info = path.call { RequestLeaderboardInfo("high", userAgent).loadInfo() }
        assertEquals(LeaderboardStatus.OK, info.status)
        assertEquals("high" to 5, info.info!!.leaderboardName to info.info!!.count)

        val top = path.call { LeaderboardLoader("high", 2, userAgent).fetchEntries() }
        assertEquals(LeaderboardStatus.OK, top.status)
        val entries = top.page!!.leaderboardEntries
        assertEquals(listOf(1, 2), entries.map { it.position })
        // P2 and P3 tie at 80, so their positions stay distinct at 1 and 2 while both share rank
        // 1, with P2 first.
        assertEquals(listOf(1, 1), entries.map { it.rank })
        assertEquals(listOf(80L, 80L), entries.map { it.score })
        assertEquals(listOf("player-P2", "player-P3"), entries.map { it.playerIdentity.playerId })
        assertEquals("P2#1", entries[0].playerIdentity.handle)
        assertTrue(top.page!!.hasMoreAfterEnd())
        assertFalse(top.page!!.hasMoreBeforeStart())

        // With P1 selected at position 3, a page of 3 around it gives positions 2, 3 and 4.
        val around = path.call { EntriesLoader("high", 3, userAgent).fetchEntries() }
        assertEquals(listOf(2, 3, 4), around.page!!.positions())

        val mine = path.call { RequestCurrentPlayerEntry("high", userAgent).loadEntry() }
        assertEquals(LeaderboardStatus.OK, mine.status)
        // P1's 50 comes after the two 80s, so its position and rank are both 3.
        assertEquals(Triple(3, 3, 50L), mine.leaderboardEntry!!.run { Triple(position, rank, score) })
        assertEquals("player-P1", mine.leaderboardEntry!!.playerIdentity.playerId)
    }

    @Test
    fun pagingForwardAndBackKeepsTheCursors() {
        val first = path.call { LeaderboardLoader("high", 2, userAgent).fetchEntries() }.page!!
        fun more(cursor: String, direction: FetchDirection) =
            path.call { RequestLeaderboardEntries("high", cursor, 2, direction, userAgent).loadEntries() }.page!!

        val second = more(first.endCursor!!, FetchDirection.AFTER)
        assertEquals(listOf(3, 4), second.positions())
        assertTrue(second.hasMoreBeforeStart() && second.hasMoreAfterEnd())
        val last = more(second.endCursor!!, FetchDirection.AFTER)
        assertEquals(listOf(5), last.positions())
        assertFalse(last.hasMoreAfterEnd())

        val back = more(second.startCursor!!, FetchDirection.BEFORE)
        assertEquals(listOf(1, 2), back.positions())
        // Cursors are compared by value, so the same page must come back with the same start and
        // end cursors.
        assertEquals(first.startCursor to first.endCursor, back.startCursor to back.endCursor)
        assertFalse(back.hasMoreBeforeStart())
    }

    @Test
    fun unknownLeaderboardsAndMissingEntriesAreTheirStatuses() {
        val unknown = listOf(
            path.call { RequestLeaderboardInfo("none", userAgent).loadInfo() }.status,
            path.call { LeaderboardLoader("none", 2, userAgent).fetchEntries() }.status,
            path.call { EntriesLoader("none", 2, userAgent).fetchEntries() }.status,
            path.call { RequestLeaderboardEntries("none", "c", 2, FetchDirection.AFTER, userAgent).loadEntries() }.status,
            path.call { RequestCurrentPlayerEntry("none", userAgent).loadEntry() }.status)
        assertEquals(List(5) { LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD }, unknown)

        select("P9")
        assertEquals(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND, path.call { EntriesLoader("high", 3, userAgent).fetchEntries() }.status)
        assertEquals(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND, path.call { RequestCurrentPlayerEntry("high", userAgent).loadEntry() }.status)
    }

    @Test
    fun failedRequestsMapToNetworkOrInternal() {
        // failNext makes only the next LeaderboardTopEntries call answer with an INTERNAL error,
        // which LeaderboardErrors maps to ERROR_INTERNAL. After close no connection is possible,
        // and the same call maps to ERROR_NETWORK.
        path.server.failNext("LeaderboardTopEntries", "INTERNAL", "broken")

        assertEquals(LeaderboardStatus.ERROR_INTERNAL, failure { LeaderboardLoader("high", 2, userAgent).fetchEntries() })
        path.server.close()
        assertEquals(LeaderboardStatus.ERROR_NETWORK, failure { LeaderboardLoader("high", 2, userAgent).fetchEntries() })
    }

    /** The status LeaderboardsImpl gives the caller when the request throws. */
    private fun failure(block: suspend () -> Any): LeaderboardStatus {
        try {
            path.call(block)
        } catch (e: Exception) {
            return LeaderboardErrors.toStatus(e)
        }
        // fail always throws; the throw after it only gives the function an ending that neither
        // returns nor falls through.
        fail("no exception")
        throw AssertionError()
    }
}
