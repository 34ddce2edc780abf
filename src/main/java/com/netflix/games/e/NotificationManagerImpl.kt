/*
 * Answers whether the app may show notifications by asking the system through
 * NotificationManagerCompat. It logs each call under a fixed tag through Loggable and wraps either
 * the answer or whatever was thrown in an Outcome.
 */
package com.netflix.games.e

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.netflix.games.Outcome
import com.netflix.games.notifications.NotificationClient
import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger

/**
 * The tag is a primary-constructor property only so it can implement Loggable's tag; outside code
 * uses the two-argument constructor.
 */
class NotificationManagerImpl private constructor(
    context: Context,
    logger: Logger,
    override val tag: String
) : Loggable, NotificationClient {

    /**
     * Public entry point; the tag is fixed so every instance logs under the same name.
     */
    constructor(context: Context, logger: Logger) : this(context, logger, "NotificationManagerImpl")

    override val logger = logger

    /**
     * Built once from the given context and reused for every check.
     */
    private val notificationManager = NotificationManagerCompat.from(context)

    override fun areNotificationsEnabled(): Outcome<Boolean, NotificationManager.NotificationError> {
        logInvocation("areNotificationsEnabled()")
        // Any Throwable from the system call becomes a SystemError outcome, so callers never see
        // an exception from this check.
        return try {
            Outcome.Success(notificationManager.areNotificationsEnabled())
        } catch (e: Throwable) {
            Outcome.Failure(NotificationManager.NotificationError.SystemError(e))
        }
    }

    companion object
}
