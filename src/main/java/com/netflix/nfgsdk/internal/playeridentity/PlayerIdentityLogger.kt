package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.event.discrete.game.GetCurrentPlayerIdentity
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesRequest
import com.netflix.cl.model.event.discrete.game.GetPlayerIdentitiesResponse
import com.netflix.cl.model.game.PlayerIdentity
import com.netflix.cl.model.game.PlayerIdentityResult
import com.netflix.cl.model.game.PlayerIdentityServiceStatus
import com.netflix.cl.model.game.PlayerStatus
import com.netflix.games.players.PlayerIdentityClient
import com.netflix.games.players.PlayerIdentityData

/**
 * PlayerIdentityLogger can be used to log player identity requests and responses using [EventLogger].
 */
internal class PlayerIdentityLogger(
    private val logger: EventLogger,
) {

    /**
     * A null player is logged with no identity, still carrying requestId and sourceName.
     */
    fun logCurrentPlayerIdentity(
        player: PlayerIdentityData?,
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
        // The event takes an array, so the list is copied into one in the same order.
        logger.log(GetPlayerIdentitiesRequest(playerIds.toTypedArray(), requestId))
    }

    fun logPlayerIdentitiesResponse(getPlayersResult: PlayerIdentityClient.PlayerIdentityServiceResult, requestId: String?) {
        // Only the map values are logged, so the player ids used as keys are dropped; a null map
        // logs an empty array.
        val results = getPlayersResult.playerResults()?.values?.map {
            PlayerIdentityResult(
                it.player()?.let { data -> PlayerIdentity(data.playerId()) },
                when (it.status()!!) {
                    PlayerIdentityClient.PlayerResult.PlayerStatus.OK -> PlayerStatus.ok
                    PlayerIdentityClient.PlayerResult.PlayerStatus.NOT_FOUND -> PlayerStatus.notFound
                    PlayerIdentityClient.PlayerResult.PlayerStatus.UNAVAILABLE -> PlayerStatus.unavailable
                },
            )
        }?.toTypedArray() ?: arrayOf()
        // Exhaustive mapping: a new ServiceStatus value will not compile until a case is added.
        val status = when (getPlayersResult.status()) {
            PlayerIdentityClient.PlayerIdentityServiceResult.ServiceStatus.OK -> PlayerIdentityServiceStatus.ok
            PlayerIdentityClient.PlayerIdentityServiceResult.ServiceStatus.ERROR_UNKNOWN -> PlayerIdentityServiceStatus.errorUnknown
            PlayerIdentityClient.PlayerIdentityServiceResult.ServiceStatus.ERROR_LIMIT_EXCEEDED -> PlayerIdentityServiceStatus.errorLimitExceeded
            PlayerIdentityClient.PlayerIdentityServiceResult.ServiceStatus.ERROR_NETWORK -> PlayerIdentityServiceStatus.errorNetwork
            PlayerIdentityClient.PlayerIdentityServiceResult.ServiceStatus.ERROR_PLATFORM_NOT_INITIALIZED -> PlayerIdentityServiceStatus.errorPlatformNotInitialized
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
