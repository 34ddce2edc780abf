/*
 * Two notification states an AchievementEntry can hold; the companion declares no members.
 */
package com.netflix.games.achievements.db

enum class NotificationState {
    NOTIFIED,
    NOT_NOTIFIED,
    ;

    companion object
}
