/*
 * Each create call builds a fresh NotificationManagerImpl over the given context and logger, so
 * callers wanting one shared client must keep the first instance.
 */
package com.netflix.games.notifications

import android.content.Context
import com.netflix.games.e.NotificationManagerImpl
import com.netflix.games.logging.Logger
import com.netflix.mediaclient.service.AgentRepository

object NotificationsFactory {
    /**
     * The notification client over the system's notification settings; it needs none of the
     * platform's agents.
     */
    fun create(context: Context, logger: Logger, agentProvider: AgentRepository): NotificationClient =
        NotificationManagerImpl(context, logger)
}
