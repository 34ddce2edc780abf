/*
 * Converts both achievement enums to ints and back by position, so reordering constants changes
 * what stored rows decode to.
 */
package com.netflix.games.achievements.db

/**
 * Room type converters of achievement_table: the enums are stored as their ordinals (the
 * notification-state query binds state.ordinal directly).
 */
class Converters {
    fun notificationStateToInt(state: NotificationState): Int = state.ordinal

    /**
     * Throws IndexOutOfBoundsException for a stored int outside the entries.
     */
    fun notificationStateFromInt(value: Int): NotificationState = NotificationState.entries[value]

    fun achievementTypeToInt(type: AchievementType): Int = type.ordinal

    fun achievementTypeFromInt(value: Int): AchievementType = AchievementType.entries[value]
}
