/*
 * Declares the backend contract for achievements: a user agent is attached first, then the suspend
 * calls either fetch a profile's entries or send entries and report a result for each entry.
 */
package com.netflix.games.achievements.network

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.user.UserAgent

interface AchievementsService {
    /**
     * The shown implementation reads the profile and GraphQL repository from this agent on every
     * call, so it must be attached before any other method runs.
     */
    fun attachUserAgent(userAgent: UserAgent)

    /**
     * Fetches achievements from the backend.
     */
    suspend fun fetchAchievements(selectedProfileId: String): FetchResult

    /**
     * Synchronizes achievements with the backend.
     */
    suspend fun unlockAchievements(achievements: List<AchievementEntry>): List<Result>

    /**
     * Saves achievements to the backend.
     */
    suspend fun submitAchievements(achievements: List<AchievementEntry>): List<Result>

    /**
     * Success reports OK and may still carry a null list; Failure defaults its list to null.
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
     * Per-entry outcome: only Failure may leave the entry null, and only Failure adds an error
     * message.
     */
    sealed interface Result {
        val status: AchievementStatus
        val entry: AchievementEntry?

        data class Failure(
            override val status: AchievementStatus,
            override val entry: AchievementEntry?,
            val errorMessage: String?,
        ) : Result

        data class Success(
            override val entry: AchievementEntry
        ) : Result {
            override val status: AchievementStatus get() = AchievementStatus.OK
        }
    }
}
