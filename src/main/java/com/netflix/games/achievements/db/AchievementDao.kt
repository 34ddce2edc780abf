package com.netflix.games.achievements.db

import kotlinx.coroutines.flow.Flow

/**
 * Every query except getProfileGuids is scoped to one profileGuid. The observe functions return
 * Flows that emit again as the data changes; the others are one-shot suspend reads.
 */
interface AchievementDao {

    suspend fun insertAll(achievements: Array<AchievementEntry>)

    suspend fun getAllEntries(profileGuid: String): List<AchievementEntry>

    /**
     * Counts this profile's entries tagged with the given unlock request UUID.
     */
    suspend fun countEntries(profileGuid: String, unlockRequestUuid: String): Int

    fun observeEntryCount(profileGuid: String): Flow<Int>

    suspend fun getProfileGuids(): List<String>

    suspend fun getEntriesForProfile(profileGuid: String): List<AchievementEntry>

    fun observeEntriesByIds(profileGuid: String, ids: List<Int>): Flow<List<AchievementEntry>>

    suspend fun getEntriesByNames(profileGuid: String, names: List<String>): List<AchievementEntry>

    fun observeUnlockedCount(profileGuid: String): Flow<Int>

    fun observeEntriesByState(profileGuid: String, state: NotificationState): Flow<List<AchievementEntry>>
}
