/*
 * Immutable Player whose accessors return the id and handle it was built with.
 */
package com.netflix.games.player

internal data class PlayerImpl(
    val id: String,
    val handle: String?
) : Player {
    override fun playerId(): String = id

    override fun handle(): String? = handle
}
