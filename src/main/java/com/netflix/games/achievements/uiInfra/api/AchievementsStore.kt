package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

/**
 * This represents a storage layer that holds the entries of the Achievements. ([AchievementEntry])
 */
interface AchievementsStore {

    /**
     * @return the current [AchievementCount] of the achievements.
     */
    fun observeCount(): Flow<AchievementCount>

    /**
     * Mark the provided IDs as seen.
     *
     * @param achievementIds the IDs of the Achievements to mark as seen.
     */
    fun markSeen(achievementIds: List<String>)

    /**
     * @param filter which [com.netflix.games.achievements.uiInfra.api.models.Category] should be included.
     *
     * @return a flow of the list of [AchievementEntry]
     */
    fun getEntries(filter: AchievementFilter): Flow<List<AchievementEntry>>

    /**
     * @return a flow of the list of [AchievementEntry]
     */
    fun getEntries(): Flow<List<AchievementEntry>>

    /**
     * @return a flow of the unlocked [AchievementEntry]s not yet seen.
     */
    fun getNotifications(): Flow<List<AchievementEntry>>
}
