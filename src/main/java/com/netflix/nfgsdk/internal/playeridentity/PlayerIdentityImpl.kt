package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.PlayerIdentity

/**
 * Simple structure for player identity data.
 */
class PlayerIdentityImpl(
    override val playerId: String,
    override val handle: String?,
) : PlayerIdentity
