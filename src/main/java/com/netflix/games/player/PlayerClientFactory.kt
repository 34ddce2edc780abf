/*
 * Wires a PlayerClientImpl from four dependencies. The same four go to a
 * PlayerServiceImpl.PlayerStore, which serves getCurrentPlayer, and to a PlayerServiceImpl, which
 * serves getPlayers. Every create call builds fresh instances.
 */
package com.netflix.games.player

import com.netflix.games.logging.Logger
import com.netflix.nfgsdk.internal.session.SessionAgent as GameSessionAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.EventLogger

internal object PlayerClientFactory {
    fun create(
        userAgent: UserAgent,
        gameSessionAgent: GameSessionAgent,
        clLogger: EventLogger,
        logger: Logger
    ): PlayerClient = PlayerClientImpl(
        PlayerServiceImpl.PlayerStore(
            userAgent,
            gameSessionAgent,
            clLogger,
            logger
        ),
        PlayerServiceImpl(userAgent, gameSessionAgent, clLogger, logger),
        logger
    )
}
