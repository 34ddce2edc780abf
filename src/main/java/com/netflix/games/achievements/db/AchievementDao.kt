package com.netflix.games.achievements.db

import kotlinx.coroutines.flow.Flow

/**
 * Every query except getDistinctProfileGuids is scoped to one profileGuid. The observe functions return
 * Flows that emit again as the data changes; the others are one-shot suspend reads.
 */
interface AchievementDao {

    fun observeByLockStates(profileGuid: String?, lockStates: List<Int>): Flow<List<AchievementEntry>>

    suspend fun getByNames(profileGuid: String?, names: List<String?>): List<AchievementEntry>

    suspend fun getAllSorted(profileGuid: String?): List<AchievementEntry>

    fun observeCount(profileGuid: String?): Flow<Int>

    suspend fun insertAll(achievements: Array<AchievementEntry>)

    suspend fun deleteByProfileAndName(profileGuid: String?, name: String?): Int

    suspend fun getDistinctProfileGuids(): List<String?>

    suspend fun getAwaitingUnlock(profileGuid: String?): List<AchievementEntry>

    fun observeUnlockedCount(profileGuid: String?): Flow<Int>

    fun observeUnlockedByNotificationState(profileGuid: String?, state: NotificationState): Flow<List<AchievementEntry>>
}
