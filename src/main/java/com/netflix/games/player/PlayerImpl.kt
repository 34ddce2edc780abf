package com.netflix.games.player

/**
 * Equality covers both the id and the handle. A null handle means the player has none.
 */
internal data class PlayerImpl(
    override val id: String,
    override val handle: String?
) : Player
