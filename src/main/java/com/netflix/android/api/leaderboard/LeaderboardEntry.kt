/*
 * Read-only view of one leaderboard row: rank, position, score and PlayerIdentity. Each deprecated
 * function is a default method that returns its property, so implementers supply only the four
 * properties and function-style callers keep compiling.
 */
package com.netflix.android.api.leaderboard

import com.netflix.android.api.player.PlayerIdentity

interface LeaderboardEntry {
    val rank: Int

    @Deprecated("Replace with rank.", ReplaceWith("rank"), DeprecationLevel.WARNING)
    fun rank(): Int {
        return rank
    }

    val position: Int

    @Deprecated("Replace with position.", ReplaceWith("position"), DeprecationLevel.WARNING)
    fun position(): Int {
        return position
    }

    val score: Long

    @Deprecated("Replace with score.", ReplaceWith("score"), DeprecationLevel.WARNING)
    fun score(): Long {
        return score
    }

    @Deprecated("Replace with playerIdentity.", ReplaceWith("playerIdentity"), DeprecationLevel.WARNING)
    fun playerIdentity(): PlayerIdentity {
        return playerIdentity
    }

    val playerIdentity: PlayerIdentity
}
