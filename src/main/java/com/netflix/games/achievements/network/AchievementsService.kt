package com.netflix.games.achievements.network

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.user.UserAgent

internal interface AchievementsService {
    fun setUserAgent(userAgent: UserAgent)

    /**
     * Fetches achievements from the backend.
     */
    suspend fun fetchAchievements(selectedProfileId: String): FetchResult

    /**
     * Synchronizes achievements with the backend.
     */
    suspend fun updateAchievements(achievements: List<AchievementEntry>): List<UnlockResult>

    /**
     * Saves achievements to the backend.
     */
    suspend fun saveAchievements(achievements: List<AchievementEntry>): List<UnlockResult>

    /**
     * Success always reports OK; Failure leaves the achievement list null unless one is given.
     */
    sealed interface FetchResult {
        val status: AchievementStatus
        val achievements: List<AchievementEntry>?

        data class Success(
            override val achievements: List<AchievementEntry>?
        ) : FetchResult {
            override val status: AchievementStatus
                get() = AchievementStatus.OK
        }

        data class Failure(
            override val status: AchievementStatus,
            override val achievements: List<AchievementEntry>? = null,
        ) : FetchResult
    }

    /**
     * A failure may carry no achievement and keeps the backend's error message, while a success
     * always carries its achievement.
     */
    sealed interface UnlockResult {
        val status: AchievementStatus
        val achievement: AchievementEntry?

        data class Failure(
            override val status: AchievementStatus,
            override val achievement: AchievementEntry?,
            val errorMessage: String?,
        ) : UnlockResult

        data class Success(
            override val achievement: AchievementEntry
        ) : UnlockResult {
            /**
             * Fixed to OK so only Failure can report an error status.
             */
            override val status: AchievementStatus get() = AchievementStatus.OK
        }
    }
}
