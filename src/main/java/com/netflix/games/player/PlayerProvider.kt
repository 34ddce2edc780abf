package com.netflix.games.player

import com.netflix.games.Outcome

interface PlayerProvider {
    /**
     * Provides currently active profile, maps it to a player.
     * Fails with [PlayerError.NotSet] when no profile is selected.
     */
    fun getCurrentPlayer(): Outcome<Player, PlayerError>

    /**
     * This is a plain interface rather than a sealed one, so a `when` over PlayerError needs an
     * else branch.
     */
    interface PlayerError {
        object NotSet : PlayerError {
            override fun toString() = "NotSet"
        }
    }
}
