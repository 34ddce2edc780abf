/*
 * Holds one achievement's row for a profile, looked up in DAO queries by profileGuid and name. Its
 * lock, pending-sync, notification and remote-timestamp fields are vars that the setters below
 * change in place.
 */
package com.netflix.games.achievements.db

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
) {
    /**
     * Returns name unchanged, so the id and the name are always the same string.
     */
    fun achievementId(): String = name

    /**
     * Unlocking marks the entry as awaiting its remote unlock; the unlock request clears that
     * flag once the server confirms.
     */
    var isUnlocked: Boolean
        get() = !isLocked
        set(value) {
            // The two flags move together: true gives isLocked false and isAwaitingUnlock true,
            // while false relocks and clears the pending flag, which also makes isSynced true.
            isLocked = !value
            isAwaitingUnlock = value
        }

    /**
     * Becomes true after setPendingSync(false) or after isUnlocked is set to false.
     */
    val isSynced: Boolean get() = !isAwaitingUnlock

    /** The idempotent keys of the unlock and mark-as-read requests. */
    fun unlockedAt(): String? = unlockRequestUuid

    fun notifiedAt(): String? = notificationRequestUuid

    fun setUnlockedTime(epochMillis: Long) {
        remoteUnlockTimestamp = epochMillis
    }

    fun setNotifiedTime(epochMillis: Long) {
        remoteNotificationTimestamp = epochMillis
    }

    /**
     * Changes only isLocked, unlike the isUnlocked setter, so isAwaitingUnlock keeps its previous
     * value.
     */
    fun setUnlockState(locked: Boolean) {
        isLocked = locked
    }

    fun setPendingSync(pending: Boolean) {
        isAwaitingUnlock = pending
    }

    fun setNotifyState(state: NotificationState) {
        notificationState = state
    }
}
