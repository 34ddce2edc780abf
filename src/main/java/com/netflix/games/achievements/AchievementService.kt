package com.netflix.games.achievements

/**
 * Exposes the operations around in-game achievements.
 */
interface AchievementService {

    /**
     * Unlocks an achievement for the user without returning a result.
     *
     * @param achievementName name of the achievement to unlock.
     */
    suspend fun unlockAchievement(achievementName: String)

    /**
     * Unlocks an achievement for the user and returns the result.
     *
     * @param achievementName name of the achievement to unlock.
     */
    suspend fun unlockAchievementNow(achievementName: String): UnlockAchievementResult

    /**
     * Retrieves the list of achievements for the user for this game.
     *
     * @return GetAchievementsResult describing status as well as achievements in case of success.
     */
    suspend fun fetchAchievements(): GetAchievementsResult

    /**
     * Plain value holder implementing Achievement; as a data class, equality and hashing use all
     * three fields.
     */
    data class AchievementInfo(
        override val name: String,
        override val isHidden: Boolean,
        override val isLocked: Boolean
    ) : Achievement {
        /**
         * Overridden so the string names the type Achievement rather than AchievementData.
         */
        override fun toString(): String =
            "Achievement(name=$name, isHidden=$isHidden, isLocked=$isLocked)"
    }
}
