package com.netflix.games.achievements.db

/**
 * One row per achievement per profile. Mutable fields track unlock and notification progress;
 * unlock and notification request UUIDs tie an entry to the request that changed it.
 */
data class AchievementEntry(
    val profileGuid: String,
    val name: String,
    var notificationState: NotificationState,
    val unlockRequestUuid: String?,
    val notificationRequestUuid: String?,
    val title: String?,
    val lockedDescription: String?,
    val unlockedDescription: String?,
    val lockedIconUrl: String?,
    val unlockedIconUrl: String?,
    val localUnlockTimestamp: Long?,
    var remoteUnlockTimestamp: Long?,
    var remoteNotificationTimestamp: Long?,
    val achievementType: AchievementType,
    val statName: String?,
    val statThresholdValue: Long,
    val isHidden: Boolean,
    var isLocked: Boolean,
    var isAwaitingUnlock: Boolean,
    val ordinal: Int,
)
