/*
 * Models the outcome of unlocking one achievement: Failure carries any status with the
 * achievement, while Success carries only the achievement and reports status OK.
 */
package com.netflix.games.achievements

sealed interface UnlockAchievementResult {
    val status: AchievementStatus
    val achievement: Achievement

    data class Failure internal constructor(
        override val status: AchievementStatus,
        override val achievement: Achievement
    ) : UnlockAchievementResult

    data class Success internal constructor(
        override val achievement: Achievement
    ) : UnlockAchievementResult {
        override val status: AchievementStatus
            get() = AchievementStatus.OK
    }
}
