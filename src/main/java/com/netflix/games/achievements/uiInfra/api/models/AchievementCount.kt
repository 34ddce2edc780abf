package com.netflix.games.achievements.uiInfra.api.models

/**
 * Wrapper class that provides the number of unlocked achievements, as well the total number of
 * achievements.
 */
data class AchievementCount(private val unlocked: Int, private val total: Int) {
    /**
     * The fields are private, so callers read the counts only through these accessors.
     */
    fun unlockedCount(): Int = unlocked

    fun totalCount(): Int = total
}
