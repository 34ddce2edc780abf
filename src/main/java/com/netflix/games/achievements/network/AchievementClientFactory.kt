/*
 * Builds a new AchievementsServiceImpl every time the object is invoked, including from Java as a
 * static call.
 */
package com.netflix.games.achievements.network

object AchievementClientFactory {
    @JvmStatic
    operator fun invoke(): AchievementsService = AchievementsServiceImpl()
}
