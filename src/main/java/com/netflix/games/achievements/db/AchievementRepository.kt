package com.netflix.games.achievements.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.encryption.EncryptedDatabaseFactory
import kotlinx.coroutines.flow.Flow

class AchievementRepository(private val context: Context) {
    private val databaseName = "achievements_db"
    private val keyName = "achievement_encryption_key"
    private val keyManager = EncryptedDatabaseFactory(context, keyName)
    private lateinit var achievementDatabase: AchievementDatabase
    private lateinit var achievementDao: AchievementDao

    fun initialize() {
        val dbKey = keyManager.hasKey()
        if (!dbKey) {
            Log.w(
                "nf_achievementDbManager",
                "Database key not found. Clear achievement database."
            )
            // The delete completes before the builder below opens the database.
            context.deleteDatabase(databaseName)
        }

        val builder =
            Room.databaseBuilder(
                context,
                AchievementDatabase::class.java,
                databaseName
            )
        achievementDatabase =
            keyManager.applyEncryption(builder)
                .build()
        achievementDao = achievementDatabase.achievementDao()
    }

    // Fetch achievements from the database for a specific profile
    suspend fun fetchEntries(profileGuid: String): List<AchievementEntry> {
        return achievementDao.getAllSorted(profileGuid)
    }

    // Fetch all profile guids from the saved achievement database.
    suspend fun getProfileIds(): List<String> {
        return achievementDao.getDistinctProfileGuids().filterNotNull()
    }

    // Fetch total count from the database for a specific profile
    fun countFlow(profileGuid: String): Flow<Int> = achievementDao.observeCount(profileGuid)

    // Insert achievements into the database
    suspend fun insertAchievements(entries: List<AchievementEntry>) {
        achievementDao.insertAll(entries.toTypedArray())
    }

    // Observe total count of achievements for a specific profile
    fun getTotalCount(profileGuid: String): Flow<Int> {
        return achievementDao.observeCount(profileGuid)
    }

    // Observe achievements for a specific profile based on their unlock status
    fun observeAchievements(
        profileGuid: String,
        filter: com.netflix.games.achievements.uiInfra.api.AchievementFilter,
    ): Flow<List<AchievementEntry>> {
        val unlockStatus = mutableListOf<Int>()
        if (filter
                .statuses
                .contains(
                    com.netflix.games.achievements.uiInfra.api.models
                        .AchievementFilterOption.UnlockState
                        .UNLOCKED,
                )
        ) {
            unlockStatus.add(
                LockState.UNLOCKED.ordinal,
            )
        }
        if (filter
                .statuses
                .contains(
                    com.netflix.games.achievements.uiInfra.api.models
                        .AchievementFilterOption.LockState.LOCKED,
                )
        ) {
            unlockStatus.add(
                LockState.LOCKED.ordinal,
            )
        }
        return achievementDao.observeByLockStates(profileGuid, unlockStatus)
    }

    suspend fun updateAchievement(entry: AchievementEntry) {
        achievementDao.insertAll(arrayOf(entry))
    }

    // Fetch achievements by names from the database for a specific profile
    suspend fun getAchievementsByName(
        profileGuid: String,
        names: List<String>,
    ): List<AchievementEntry> {
        return achievementDao.getByNames(
            profileGuid,
            names,
        )
    }

    suspend fun updateNotified(entries: List<AchievementEntry>) {
        // Rewrites each row with its notification state set to NOTIFIED.
        achievementDao.insertAll(entries.map { it.copy(notificationState = NotificationState.NOTIFIED) }.toTypedArray())
    }

    // Fetch all achievements from the database for a specific profile
    suspend fun getAchievementsForProfile(profileGuid: String): List<AchievementEntry> {
        return achievementDao.getAllSorted(profileGuid)
    }

    // Observe the count of unlocked achievements for a specific profile
    fun getUnlockedCount(profileGuid: String): Flow<Int> = achievementDao.observeUnlockedCount(profileGuid)

    // Observe all achievements for a specific profile, locked and unlocked
    fun observeAllAchievements(profileGuid: String): Flow<List<AchievementEntry>> =
        achievementDao.observeByLockStates(profileGuid, listOf(LockState.UNLOCKED.ordinal, LockState.LOCKED.ordinal))

    // Fetch the achievements unlocked locally and not yet sent
    suspend fun getUnsyncedAchievements(profileGuid: String): List<AchievementEntry> =
        achievementDao.getAwaitingUnlock(profileGuid)

    suspend fun deleteAchievements(entries: List<AchievementEntry>) {
        for (entry in entries) {
            achievementDao.deleteByProfileAndName(entry.profileGuid, entry.name)
        }
    }

    // Observe achievements for a specific profile that haven't been notified yet
    fun entriesFlow(profileGuid: String): Flow<List<AchievementEntry>> {
        return achievementDao.observeUnlockedByNotificationState(
            profileGuid,
            com.netflix.games.achievements.db.NotificationState.NOT_NOTIFIED,
        )
    }

    suspend fun finalizeSync(profileGuid: String?) {
        val entries = profileGuid?.let { achievementDao.getAllSorted(it) }
        entries?.forEach { entry ->
            val logMessage = buildString {
                append("name:")
                append(entry.name)
                append(", lock:")
                append(entry.isLocked)
                append(", awaitingUnlock:")
                append(entry.isAwaitingUnlock)
                append(", hidden:")
                append(entry.isHidden)
                append(", notification:")
                append(entry.notificationState)
                append(", ")
            }
            Log.d("nf_achievement_db", logMessage)
        }
    }
}
