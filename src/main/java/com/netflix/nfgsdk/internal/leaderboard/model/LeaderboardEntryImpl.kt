/*
 * Leaderboard entry whose player identity is built from its own player id and handle.
 */
package com.netflix.nfgsdk.internal.leaderboard.model

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityImpl

internal data class LeaderboardEntryImpl(
    override val position: Int,
    override val rank: Int,
    override val score: Long,
    val playerId: String,
    val handle: String?
) : LeaderboardEntry {
    /**
     * Built once at construction, so every copy() builds a new identity from the copied id and
     * handle; a null handle is passed through unchanged.
     */
    override val playerIdentity: PlayerIdentity = PlayerIdentityImpl(playerId, handle)
}
