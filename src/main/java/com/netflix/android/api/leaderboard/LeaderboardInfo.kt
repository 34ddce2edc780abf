/*
 * Metadata for one leaderboard, its name and a count, with deprecated function forms that return
 * the properties.
 */
package com.netflix.android.api.leaderboard

interface LeaderboardInfo {
    val count: Int

    @Deprecated("Replace with count.", ReplaceWith("count"), DeprecationLevel.WARNING)
    fun count(): Int {
        return count
    }

    val leaderboardName: String

    @Deprecated("Replace with leaderboardName.", ReplaceWith("leaderboardName"), DeprecationLevel.WARNING)
    fun leaderboardName(): String {
        return leaderboardName
    }
}
