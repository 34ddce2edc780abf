/*
 * Implements PlayerClient by sending current-player queries to a PlayerProvider and batch lookups
 * to a PlayerService. getPlayers parses the ids on the calling thread, then fetches in a coroutine
 * on Dispatchers.IO. There it turns the service outcome, or any exception thrown, into a
 * PlayerClient.Result passed to the callback. getCurrentPlayer runs synchronously and returns a
 * player or null.
 */
package com.netflix.games.player

import com.netflix.games.Outcome
import com.netflix.games.combine
import com.netflix.games.getOrElse
import com.netflix.games.getOrNull
import com.netflix.games.getOrThrow
import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger
import com.netflix.games.util.Callback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PlayerClientImpl private constructor(
    private val playerStore: PlayerProvider,
    private val playerService: PlayerService,
    override val logger: Logger,
    override val tag: String,
    override val coroutineContext: CoroutineContext
) : PlayerClient, Loggable, CoroutineScope {
    /**
     * Public entry point that fixes the log tag and runs every launched fetch on the IO
     * dispatcher.
     */
    constructor(
        playerStore: PlayerProvider,
        playerService: PlayerService,
        logger: Logger,
    ) : this(playerStore, playerService, logger, TAG, Dispatchers.IO)

    override fun getPlayers(playerIds: List<String>, callback: Callback<PlayerClient.Result>) {
        log("getPlayers(playerIds=$playerIds, callback=$callback)")

        // All ids are parsed before launch, and a blank one makes the combined outcome a failure
        // that reaches getOrThrow before any fetch starts. The Set drops duplicates, so [a, a, b]
        // asks for two ids.
        val ids = playerIds.map { playerId ->
            PlayerId.parse(playerId)
        }.combine().getOrThrow().toSet()

        launch {
            // The service throws where it cannot answer (no game session, an OK answer without
            // identities); that is a System error, so the callback still hears.
            val outcome = try {
                playerService.getPlayerIdentities(ids)
            } catch (e: Exception) {
                Outcome.Failure(PlayerService.FetchError.System(e))
            }
            // A failed outcome becomes a Failure whose message is the error's toString(); e.g. an
            // Offline error gives Failure(ERROR_NETWORK, <that text>).
            val result = logResult(outcome).getOrElse { error ->
                val status = when (error) {
                    is PlayerService.FetchError.Timeout,
                    is PlayerService.FetchError.Offline,
                    is PlayerService.FetchError.Network -> PlayerClient.Result.Status.ERROR_NETWORK
                    // an IllegalStateException is reported as an uninitialized platform
                    is PlayerService.FetchError.System -> if (error.throwable is IllegalStateException) {
                        PlayerClient.Result.Status.ERROR_PLATFORM_NOT_INITIALIZED
                    } else {
                        PlayerClient.Result.Status.ERROR_UNKNOWN
                    }
                }
                PlayerClient.Result.Failure(status, error.toString())
            }

            // Runs on an IO dispatcher thread, not the caller's, for both success and failure.
            callback.onResult(result)
        }
    }

    override fun getCurrentPlayer(): Player? {
        log("getCurrentPlayer()")
        // getOrNull narrows the store's outcome, so callers get a Player or null without error
        // detail.
        return logResult(playerStore.getCurrentPlayer()).getOrNull()
    }

    companion object {
        private const val TAG = "PlayerClientImpl"
    }
}
