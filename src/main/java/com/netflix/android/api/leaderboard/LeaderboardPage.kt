/*
 * hasMoreAfterEnd and hasMoreBeforeStart tell whether another page lies past either end; both
 * cursors are nullable.
 */
package com.netflix.android.api.leaderboard

/**
 * One page of leaderboard entries; the cursors lead to the next page either way through
 * Leaderboards.getMoreEntries.
 */
interface LeaderboardPage {
    val startCursor: String?

    val endCursor: String?

    val leaderboardEntries: List<LeaderboardEntry>

    fun hasMoreAfterEnd(): Boolean

    fun hasMoreBeforeStart(): Boolean
}
