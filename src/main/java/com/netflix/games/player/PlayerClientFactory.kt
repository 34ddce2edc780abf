package com.netflix.games.player

import com.netflix.games.logging.Logger
import com.netflix.mediaclient.service.GameSessionAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.ClLogger

internal object PlayerClientFactory {
    fun create(
        userAgent: UserAgent,
        gameSessionAgent: GameSessionAgent,
        clLogger: ClLogger,
        logger: Logger
    ): PlayerClient = PlayerClientImpl(
        DefaultPlayerStore(
            userAgent,
            gameSessionAgent,
            clLogger,
            logger
        ),
        DefaultPlayerService(userAgent, gameSessionAgent, clLogger, logger),
        logger
    )
}
