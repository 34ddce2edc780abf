/*
 * Turns player identity lookups into DiscreteEvent objects and hands each one to the injected
 * EventLogger. One method records the current player, one the outgoing batch request and one the
 * batch response. The request and response events carry the caller's requestId so they can be
 * matched. Client status values are translated one-to-one into the logging model's enums.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.event.discrete.game.GetCurrentPlayerIdentity
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesRequest
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesResponse
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import com.netflix.cl.model.game.PlayerStatus
import com.netflix.games.player.Player
import com.netflix.games.player.PlayerClient

/**
 * PlayerIdentityLogger can be used to log player identity requests and responses using [EventLogger].
 */
internal class PlayerIdentityLogger(
    private val logger: EventLogger,
) {

    /**
     * A null player is logged as an event with no identity rather than skipped.
     */
    fun logCurrentPlayerIdentity(
        player: Player?,
        requestId: String?,
        sourceName: String?,
    ) {
        logger.log(
            GetCurrentPlayerIdentity(
                player?.let { PlayerIdentity(it.playerId()) },
                requestId,
                sourceName,
            ),
        )
    }

    fun requestPlayerIdentities(playerIds: List<String>, requestId: String?) {
        // The id list is copied into an array because the event constructor takes an array.
        logger.log(GetPlayerIdentitiesRequest(playerIds.toTypedArray(), requestId))
    }

    fun logPlayerIdentitiesResponse(getPlayersResult: PlayerClient.Result, requestId: String?) {
        // Only the values of the players map are logged, and each becomes a result with an
        // optional identity and a mapped status. A null map logs an empty array.
        val results = getPlayersResult.players()?.values?.map {
            PlayerIdentityResult(
                it.player()?.let { data -> PlayerIdentity(data.playerId()) },
                when (it.status()!!) {
                    PlayerClient.PlayerResult.PlayerStatus.OK -> PlayerStatus.ok
                    PlayerClient.PlayerResult.PlayerStatus.NOT_FOUND -> PlayerStatus.notFound
                    PlayerClient.PlayerResult.PlayerStatus.UNAVAILABLE -> PlayerStatus.unavailable
                },
            )
        }?.toTypedArray() ?: arrayOf()
        // This when is an exhaustive expression over the client status, so adding a Status
        // constant stops compilation until it is mapped.
        val status = when (getPlayersResult.status()) {
            PlayerClient.Result.Status.OK -> PlayerIdentityServiceStatus.ok
            PlayerClient.Result.Status.ERROR_UNKNOWN -> PlayerIdentityServiceStatus.errorUnknown
            PlayerClient.Result.Status.ERROR_LIMIT_EXCEEDED -> PlayerIdentityServiceStatus.errorLimitExceeded
            PlayerClient.Result.Status.ERROR_NETWORK -> PlayerIdentityServiceStatus.errorNetwork
            PlayerClient.Result.Status.ERROR_PLATFORM_NOT_INITIALIZED -> PlayerIdentityServiceStatus.errorPlatformNotInitialized
        }
        logger.log(
            GetPlayerIdentitiesResponse(
                status,
                results,
                requestId,
            ),
        )
    }
}
