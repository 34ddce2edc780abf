package com.netflix.games.achievements

import com.netflix.games.util.Callback

/**
 * Game Achievements service client.
 */
interface AchievementClient {

    /**
     * Unlocks an achievement for the user and this game without reporting the result.
     * To receive the result use [unlockAchievementNow] instead.
     *
     * @param achievementName name of the achievement to unlock.
     */
    fun unlockAchievement(achievementName: String)

    /**
     * Unlocks an achievement for the user and this game and reports the result.
     *
     * @param achievementName name of the achievement to unlock.
     * @param callback to receive the result
     */
    fun unlockAchievementNow(achievementName: String, callback: Callback<UnlockAchievementResult>)

    /**
     * Asynchronously retrieves the list of achievements for the user and this game.
     *
     * @param callback to receive the user achievements.
     */
    fun getAchievements(callback: Callback<GetAchievementsResult>)
}
