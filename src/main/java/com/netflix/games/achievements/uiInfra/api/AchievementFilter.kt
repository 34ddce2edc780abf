package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.uiInfra.api.models.AchievementFilterOption
import com.netflix.games.achievements.uiInfra.api.models.Category

/**
 * Filter to be used when requesting the list of achievements, to specify which categories and
 * statuses (unlocked, locked) to be retrieved.
 */
data class AchievementFilter(
    val categories: List<Category> = emptyList(),
    val statuses: List<AchievementFilterOption> = emptyList(),
)
