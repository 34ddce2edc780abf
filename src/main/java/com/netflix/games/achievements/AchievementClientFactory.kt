/*
 * Builds the public achievement client: an AchievementServiceImpl gets the context, platform,
 * ClLogger, logger and a new network-layer Dependencies object, and is wrapped in an
 * AchievementClientImpl that shares the same logger.
 */
package com.netflix.games.achievements

import android.content.Context
import com.netflix.games.logging.Logger
import com.netflix.games.achievements.network.AchievementClientFactory as Dependencies
import com.netflix.cl.Logger as ClLogger
import com.netflix.mediaclient.service.NetflixPlatform

object AchievementClientFactory {

    /**
     * Each call builds a new client and service, and nothing is cached.
     */
    fun createAchievementClient(
        context: Context,
        netflixPlatform: NetflixPlatform,
        achievementCl: ClLogger,
        logger: Logger
    ): AchievementClient =
        AchievementClientImpl(
            AchievementServiceImpl(
                context,
                netflixPlatform,
                Dependencies(),
                achievementCl,
                logger
            ),
            logger
        )
}
