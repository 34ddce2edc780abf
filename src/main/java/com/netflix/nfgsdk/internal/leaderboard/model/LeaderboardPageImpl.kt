/*
 * One page of leaderboard entries with its start and end cursors. The two flags are set at
 * construction and answer whether more entries lie past either end.
 */
package com.netflix.nfgsdk.internal.leaderboard.model

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardPage

internal data class LeaderboardPageImpl(
    override val startCursor: String?,
    override val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    override val leaderboardEntries: List<LeaderboardEntry>
) : LeaderboardPage {
    /**
     * Returns the stored hasNextPage flag, so entries after endCursor are reported only as the
     * creator set it.
     */
    override fun hasMoreAfterEnd(): Boolean {
        return hasNextPage
    }

    /**
     * Returns the stored hasPreviousPage flag for entries before startCursor.
     */
    override fun hasMoreBeforeStart(): Boolean {
        return hasPreviousPage
    }
}
