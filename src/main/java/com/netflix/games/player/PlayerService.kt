/*
 * Declares a suspendable identity lookup and the closed set of ways a fetch can fail: offline,
 * timeout, a network error with status code and optional message, or a wrapped throwable.
 */
package com.netflix.games.player

import com.netflix.games.Outcome

internal interface PlayerService {

    /** Looks up the player identities of the given players. */
    suspend fun getPlayerIdentities(
        players: Set<PlayerId>
    ): Outcome<PlayerClient.Result, FetchError>

    /**
     * Sealed, so when-expressions over FetchError can be exhaustive without an else branch.
     */
    sealed interface FetchError {
        object Offline : FetchError {
            override fun toString() = "Offline"
        }

        object Timeout : FetchError {
            override fun toString() = "Timeout"
        }

        data class Network(
            val statusCode: Int,
            val message: String?
        ) : FetchError

        data class System(val throwable: Throwable) : FetchError
    }
}
