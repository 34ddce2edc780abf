/*
 * Implements the service by reading the current profile GUID and GraphQL repository from the
 * attached user agent, then handing each call to a request object built just for that call.
 */
package com.netflix.games.achievements.network

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.user.UserAgent

internal class AchievementsServiceImpl : AchievementsService {
    /**
     * Because this is lateinit, calling any suspend method before attachUserAgent throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userAgent: UserAgent

    override fun attachUserAgent(userAgent: UserAgent) {
        this.userAgent = userAgent
    }

    override suspend fun fetchAchievements(selectedProfileId: String): AchievementsService.FetchResult {
        // The current profile of the user agent is queried; selectedProfileId is not used.
        val guid = userAgent.currentProfileGuid
        val graphQLRepository = userAgent.graphQLRepository()
        return FetchAchievementsRequest(guid, graphQLRepository).loadAchievements()
    }

    override suspend fun unlockAchievements(achievements: List<AchievementEntry>): List<AchievementsService.Result> {
        // The GUID is read at call time, so a profile switch between calls changes which profile
        // the next request targets.
        val guid = userAgent.currentProfileGuid
        val graphQLRepository = userAgent.graphQLRepository()
        return UnlockAchievementsRequest(guid, achievements, graphQLRepository).fetchNotifications()
    }

    override suspend fun submitAchievements(achievements: List<AchievementEntry>): List<AchievementsService.Result> {
        val guid = userAgent.currentProfileGuid
        val graphQLRepository = userAgent.graphQLRepository()
        // Same path as unlockAchievements, but the work goes through NotifyAchievementsRequest.
        return NotifyAchievementsRequest(guid, achievements, graphQLRepository).fetchNotifications()
    }
}
