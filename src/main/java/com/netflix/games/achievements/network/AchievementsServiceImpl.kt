package com.netflix.games.achievements.network

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.user.UserAgent

internal class AchievementsServiceImpl : AchievementsService {
    /**
     * Must be set through setUserAgent before any request method runs, or reading it throws.
     */
    private lateinit var userAgent: UserAgent

    override fun setUserAgent(userAgent: UserAgent) {
        this.userAgent = userAgent
    }

    /**
     * The guid comes from the user agent's current profile, so results follow that profile even
     * when the caller passes another id.
     */
    override suspend fun fetchAchievements(selectedProfileId: String): AchievementsService.FetchResult {
        // The current profile of the user agent is queried; selectedProfileId is not used.
        val guid = userAgent.currentProfileGuid
        val graphQLRepository = userAgent.graphQLRepository()
        return FetchAchievementsRequest(guid, graphQLRepository).loadAchievements()
    }

    override suspend fun updateAchievements(achievements: List<AchievementEntry>): List<AchievementsService.UnlockResult> {
        val guid = userAgent.currentProfileGuid
        val graphQLRepository = userAgent.graphQLRepository()
        // A null current profile guid is passed on to the request unchanged.
        return UpdateAchievementsRequest(guid, achievements, graphQLRepository).updateAchievements()
    }

    override suspend fun saveAchievements(achievements: List<AchievementEntry>): List<AchievementsService.UnlockResult> {
        val guid = userAgent.currentProfileGuid
        val graphQLRepository = userAgent.graphQLRepository()
        return SaveAchievementsRequest(guid, achievements, graphQLRepository).saveAchievements()
    }
}
