package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

/**
 * Repository providing access to the list of achievements.
 */
interface AchievementsRepo {

    /**
     * Get a flow for retrieving the list of achievements.
     *
     * @return a Flow emitting list of achievements.
     */
    val achievements: Flow<List<Achievement>>

    /**
     * Get a flow for retrieving the list of achievements.
     *
     * @param filter regarding which achievements to retrieve.
     *
     * @return a Flow emitting list of achievements.
     */
    fun getAchievements(filter: AchievementFilter): Flow<List<Achievement>>

    /**
     * @return Flow emitting the AchievementCount.
     */
    fun observeCount(): Flow<AchievementCount>

    /**
     * Mark the provided list of achievements as seen.
     *
     * @param ids Identifier for single or multiple achievements to be marked as seen.
     */
    fun markSeen(ids: List<String>)

    /**
     * @return Flow emitting the unlocked achievements not yet seen.
     */
    fun notifications(): Flow<List<Achievement>>
}
