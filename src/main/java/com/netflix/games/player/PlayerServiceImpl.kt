/*
 * Looks up player identities for a set of player ids, and reports the currently selected profile
 * as a player, turning platform results into this package's Outcome and result types.
 * getPlayerIdentities reads a session id from the game session agent and logs the request. It then
 * sends a PublicUsersRequest through the user agent, converts the reply with toErrorResult and
 * logs the converted response. PlayerStore reads the user agent's current profile and wraps it in
 * a PlayerImpl, logging either success or the missing profile along with a session id. Both
 * classes get that id reflectively, calling the no-argument send method of a class obtained from
 * ClassDecoder on the session agent.
 */
package com.netflix.games.player

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.games.Outcome
import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger
import com.netflix.mediaclient.decoding.ClassDecoder
import com.netflix.nfgsdk.internal.session.SessionAgent as GameSessionAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.EventLogger
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityLogger
import com.netflix.nfgsdk.internal.playeridentity.network.PublicUsersRequest

/**
 * Keeps no mutable state: each call builds its own request, so calls share only the injected
 * agents and loggers.
 */
internal class PlayerServiceImpl(
    private val userAgent: UserAgent,
    private val gameSessionAgent: GameSessionAgent,
    clLogger: EventLogger,
    override val logger: Logger
) : PlayerService, Loggable {
    override val tag: String = "PlayerServiceImpl"
    /**
     * Identity request and response events go through this wrapper, each paired with a session id.
     */
    private val clLoggerWrapper = PlayerIdentityLogger(clLogger)

    /**
     * Exceptions from reading the session id and from toErrorResult's requireNotNull checks reach
     * the caller as thrown exceptions. Only exceptions raised while building or running
     * PublicUsersRequest become FetchError.System.
     */
    override suspend fun getPlayerIdentities(
        players: Set<PlayerId>
    ): Outcome<PlayerClient.Result, PlayerService.FetchError> {
        // The set's iteration order fixes the order of the ids that are sent and logged.
        val playerIds = players.map {
            it.id
        }
        // Session id of the game session agent, resolved through its "send" method
        @Suppress("MagicNumber")
        val sessionId = try {
            (ClassDecoder.decode(
                263 - Drawable.resolveOpacity(0, 0),
                42 - (ViewConfiguration.getScrollBarSize() shr 8),
                (AudioTrack.getMaxVolume().compareTo(0.0f) + 64612).toChar()
            ) as Class<*>).getMethod("send").invoke(gameSessionAgent) as String
        } catch (t: Throwable) {
            // A reflective invoke wraps whatever send throws in an InvocationTargetException, so
            // the cause is rethrown to surface the original exception. When there is no cause, the
            // throwable itself is rethrown.
            throw t.cause ?: t
        }
        // The request is logged before the network call, so a failed call leaves a request event
        // with no matching response event.
        clLoggerWrapper.requestPlayerIdentities(playerIds, sessionId)
        val result = try {
            PublicUsersRequest(userAgent, playerIds).getPlayerIdentities()
        } catch (e: Exception) {
            // Only Exception is caught, so an Error from the request still propagates; a caught
            // failure is logged and returned instead of thrown.
            logError("Failed ${e.localizedMessage}")
            return Outcome.Failure(PlayerService.FetchError.System(e))
        }
        // Conversion comes before logging, so the logged value is the package-level result.
        // Failure results for non-OK statuses still return wrapped in Outcome.Success.
        val response = toErrorResult(result)
        clLoggerWrapper.logPlayerIdentitiesResponse(response, sessionId)
        return Outcome.Success(response)
    }

    /**
     * An OK status yields one per-player result for each map entry, keeping the keys. Each error
     * status yields a Failure that carries the same-named status and the result's description.
     */
    @Suppress("UseCheckOrError", "RedundantElseInWhen")
    private fun toErrorResult(
        result: NetflixPlayerIdentity.GetPlayerIdentitiesResult
    ): PlayerClient.Result = when (result.status) {
        RequestStatus.OK -> {
            // An OK status with null identities throws IllegalArgumentException, which
            // getPlayerIdentities does not catch.
            val identities = requireNotNull(result.identities)
            PlayerClient.Result.Success(
                identities.mapValues { (_, value) ->
                    when (value.status) {
                        PlayerIdentityStatus.OK -> {
                            // The same rule applies per entry: an OK entry without a
                            // playerIdentity throws instead of becoming a PlayerFailure.
                            val playerIdentity = requireNotNull(value.playerIdentity)
                            PlayerClient.PlayerResult.PlayerSuccess(
                                PlayerImpl(
                                    id = playerIdentity.playerId,
                                    handle = playerIdentity.handle
                                )
                            )
                        }
                        // Missing and unavailable players become per-entry failures, so one bad id
                        // does not fail the whole Success map.
                        PlayerIdentityStatus.NOT_FOUND -> PlayerClient.PlayerResult.PlayerFailure(
                            PlayerClient.PlayerResult.PlayerStatus.NOT_FOUND
                        )
                        PlayerIdentityStatus.UNAVAILABLE -> PlayerClient.PlayerResult.PlayerFailure(
                            PlayerClient.PlayerResult.PlayerStatus.UNAVAILABLE
                        )
                    }
                }
            )
        }
        RequestStatus.ERROR_UNKNOWN -> PlayerClient.Result.Failure(
            PlayerClient.Result.Status.ERROR_UNKNOWN,
            result.description
        )
        RequestStatus.ERROR_NETWORK -> PlayerClient.Result.Failure(
            PlayerClient.Result.Status.ERROR_NETWORK,
            result.description
        )
        RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED -> PlayerClient.Result.Failure(
            PlayerClient.Result.Status.ERROR_PLATFORM_NOT_INITIALIZED,
            result.description
        )
        RequestStatus.ERROR_LIMIT_EXCEEDED -> PlayerClient.Result.Failure(
            PlayerClient.Result.Status.ERROR_LIMIT_EXCEEDED,
            result.description
        )
    }

    companion object

    /**
     * Declared without inner, so it shares no state with PlayerServiceImpl and keeps its own
     * agents and logger wrapper.
     */
    class PlayerStore(
        private val userAgent: UserAgent,
        private val gameSessionAgent: GameSessionAgent,
        clLogger: EventLogger,
        override val logger: Logger
    ) : PlayerProvider, Loggable {
        override val tag: String = "PlayerStoreImpl"
        private val clLoggerWrapper = PlayerIdentityLogger(clLogger)

        override fun getCurrentPlayer(): Outcome<Player, PlayerProvider.PlayerError> {
            // The profile is read once; the null check below uses this value instead of reading it
            // again.
            val currentProfile = userAgent.currentProfile
            // The session id is read before the profile check so the no-profile event can be
            // logged with it. A failure here throws even when no profile is selected.
            @Suppress("MagicNumber")
            val sessionId = try {
                (ClassDecoder.decode(
                    Color.alpha(0) + 263,
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 42,
                    (TextUtils.indexOf("", '0', 0) + 64614).toChar()
                ) as Class<*>).getMethod("send").invoke(gameSessionAgent) as String
            } catch (t: Throwable) {
                // Unwraps the reflective wrapper exception the same way as in getPlayerIdentities.
                throw t.cause ?: t
            }
            if (currentProfile == null) {
                logWarning(
                    "getCurrentPlayer() returned null. No profile was selected"
                )
                // The event gets a null player and a reason text, and the caller gets NotSet
                // rather than an exception.
                clLoggerWrapper.logCurrentPlayerIdentity(null, "No profile selected", sessionId)
                return Outcome.Failure(PlayerProvider.PlayerError.NotSet)
            }
            // The profile's playerId is converted with toString to fill the String id; the handle
            // may stay null.
            val player = PlayerImpl(
                id = currentProfile.playerId.toString(),
                handle = currentProfile.handle
            )
            // A second session id is read here, and this value, not sessionId, is logged with the
            // success event.
            @Suppress("MagicNumber")
            val playerSessionId = try {
                (ClassDecoder.decode(
                    263 - TextUtils.indexOf("", "", 0, 0),
                    42 - KeyEvent.keyCodeFromString(""),
                    (64613 - TextUtils.indexOf("", "", 0, 0)).toChar()
                ) as Class<*>).getMethod("send").invoke(gameSessionAgent) as String
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // Logging happens before the return, so an exception from the logger would keep the
            // player from being returned.
            clLoggerWrapper.logCurrentPlayerIdentity(player, null, playerSessionId)
            return Outcome.Success(player)
        }

        companion object
    }
}
