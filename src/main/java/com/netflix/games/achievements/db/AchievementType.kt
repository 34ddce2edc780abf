/*
 * Lists the two kinds of achievement, goal-based and stat-based.
 */
package com.netflix.games.achievements.db

enum class AchievementType {
    GOAL_BASED,
    STAT_BASED,
}
