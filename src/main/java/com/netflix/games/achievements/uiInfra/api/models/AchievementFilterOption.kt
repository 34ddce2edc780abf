/*
 * Two one-constant enums share one sealed parent, so a when over filter options can be exhaustive.
 */
package com.netflix.games.achievements.uiInfra.api.models

/**
 * A status an AchievementFilter can select: unlocked or locked achievements.
 */
sealed interface AchievementFilterOption {
    enum class UnlockState : AchievementFilterOption { UNLOCKED }

    enum class LockState : AchievementFilterOption { LOCKED }
}
