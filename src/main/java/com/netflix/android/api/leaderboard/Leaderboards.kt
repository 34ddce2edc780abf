/*
 * Asynchronous leaderboard queries: each method takes a leaderboard name and reports through a
 * typed callback whose result pairs a LeaderboardStatus with a nullable payload, either info, a
 * page or a single entry.
 */
package com.netflix.android.api.leaderboard

import com.netflix.android.api.common.FetchDirection

interface Leaderboards {
    /**
     * Base for the three result types, so status is read the same way on each; the subclass
     * payloads are nullable, so callers must handle null whatever the status.
     */
    abstract class CallbackResult(@JvmField val status: LeaderboardStatus)

    class LeaderboardInfoResult(@JvmField val info: LeaderboardInfo?, status: LeaderboardStatus) : Leaderboards.CallbackResult(status)

    class LeaderboardEntriesResult(@JvmField val page: LeaderboardPage?, status: LeaderboardStatus) : Leaderboards.CallbackResult(status)

    class LeaderboardEntryResult(@JvmField val leaderboardEntry: LeaderboardEntry?, status: LeaderboardStatus) : Leaderboards.CallbackResult(status)

    interface LeaderboardInfoCallback {
        fun onResult(leaderboardInfoResult: Leaderboards.LeaderboardInfoResult)
    }

    interface LeaderboardEntriesCallback {
        fun onResult(leaderboardEntriesResult: Leaderboards.LeaderboardEntriesResult)
    }

    interface LeaderboardEntryCallback {
        fun onResult(leaderboardEntryResult: Leaderboards.LeaderboardEntryResult)
    }

    fun getTopEntries(leaderboardName: String, maxEntries: Int, callback: Leaderboards.LeaderboardEntriesCallback)

    fun getCurrentPlayerEntry(leaderboardName: String, entryCallback: Leaderboards.LeaderboardEntryCallback)

    fun getEntriesAroundCurrentPlayer(leaderboardName: String, maxEntries: Int, callback: Leaderboards.LeaderboardEntriesCallback)

    /**
     * Continues a listing from cursor in the given direction and reports through the same entries
     * callback as getTopEntries and getEntriesAroundCurrentPlayer.
     */
    fun getMoreEntries(leaderboardName: String, cursor: String, maxEntries: Int, direction: FetchDirection, callback: Leaderboards.LeaderboardEntriesCallback)

    fun getLeaderboardInfo(leaderboardName: String, callback: Leaderboards.LeaderboardInfoCallback)
}
