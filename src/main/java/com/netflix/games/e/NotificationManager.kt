/*
 * Gives the permission answer as an Outcome, so a failing check can come back as a SystemError
 * holding its Throwable.
 */
package com.netflix.games.e

import com.netflix.games.Outcome

/**
 * Whether the user lets the app show notifications.
 */
interface NotificationManager {
    fun areNotificationsEnabled(): Outcome<Boolean, NotificationError>

    sealed interface NotificationError {
        data class SystemError(val throwable: Throwable) : NotificationError
    }
}
