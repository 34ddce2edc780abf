/*
 * Implements the public player identity API on top of PlayerClient, converting client players and
 * results into public types. currentPlayer is read synchronously on each access, while
 * getPlayerIdentities goes through the client's callback-based lookup and delivers the converted
 * result on the main dispatcher. The class is its own CoroutineScope, with the context given at
 * construction.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.games.player.PlayerClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of the public API for player identity.
 */
internal class PlayerIdentityProvider private constructor(
    private val playersClient: PlayerClient,
    override val coroutineContext: CoroutineContext,
) : NetflixPlayerIdentity,
    CoroutineScope {

    /**
     * The public constructor fixes the scope's context to Dispatchers.IO; only the private one
     * accepts another context.
     */
    constructor(playersClient: PlayerClient) : this(playersClient, Dispatchers.IO)

    /**
     * Rebuilt from the client on every read; null when the client reports no current player.
     */
    override val currentPlayer: PlayerIdentity?
        get() = playersClient.getCurrentPlayer()?.let { PlayerIdentityImpl(playerId = it.playerId(), handle = it.handle()) }

    override fun getPlayerIdentities(playerIds: MutableList<String>, callback: NetflixPlayerIdentity.GetPlayerIdentitiesCallback) {
        playersClient.getPlayers(playerIds) {
            // The user callback is launched in this scope on Dispatchers.Main, whatever thread the
            // client completes on.
            launch(Dispatchers.Main) { callback.onGetPlayerIdentities(it.toResult()) }
        }
    }

    private fun PlayerClient.Result.toResult(): NetflixPlayerIdentity.GetPlayerIdentitiesResult {
        // Keys stay the requested player ids; a null players map gives null identities rather than
        // an empty map.
        val results = players()?.entries?.associate {
            it.key to NetflixPlayerIdentity.PlayerIdentityResult(
                status = when (it.value.status()!!) {
                    PlayerClient.PlayerResult.PlayerStatus.OK -> PlayerIdentityStatus.OK
                    PlayerClient.PlayerResult.PlayerStatus.NOT_FOUND -> PlayerIdentityStatus.NOT_FOUND
                    PlayerClient.PlayerResult.PlayerStatus.UNAVAILABLE -> PlayerIdentityStatus.UNAVAILABLE
                },
                playerIdentity = it.value.player()?.let { data -> PlayerIdentityImpl(data.playerId(), data.handle()) },
            )
        }
        return NetflixPlayerIdentity.GetPlayerIdentitiesResult(
            identities = results,
            status = when (this.status()) {
                PlayerClient.Result.Status.OK -> RequestStatus.OK
                PlayerClient.Result.Status.ERROR_NETWORK -> RequestStatus.ERROR_NETWORK
                PlayerClient.Result.Status.ERROR_PLATFORM_NOT_INITIALIZED -> RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED
                PlayerClient.Result.Status.ERROR_LIMIT_EXCEEDED -> RequestStatus.ERROR_LIMIT_EXCEEDED
                PlayerClient.Result.Status.ERROR_UNKNOWN -> RequestStatus.ERROR_UNKNOWN
            },
            description = this.errorMessage(),
        )
    }
}
