package com.netflix.games.achievements

/**
 * Base type that represents the result from a GetAchievements request.
 */
interface GetAchievementsResult {

    /**
     * Status of the request.
     */
    val status: AchievementStatus
    /** Achievements retrieved. */
    val achievements: List<Achievement>?

    data class Success(override val achievements: List<Achievement>?) : GetAchievementsResult {
        // A success always reports OK; the list itself may still be null.
        override val status = AchievementStatus.OK

    }

    /**
     * A failure never carries achievements, so callers should check status before reading the
     * list.
     */
    data class Failure(override val status: AchievementStatus): GetAchievementsResult {
        override val achievements: List<Achievement>? = null
    }
}
