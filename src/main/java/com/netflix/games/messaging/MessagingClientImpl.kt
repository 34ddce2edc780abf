/*
 * Keeps a push messaging token registered with the messaging service only while notifications are
 * enabled, and forwards messaging events to that service. At construction it replays any saved
 * token; new tokens are validated, saved, then registered or revoked. Each public method launches
 * a coroutine on Dispatchers.IO and returns at once, so these jobs have no ordering between them.
 * Failures from the store, service and notification check are logged and then dropped, not thrown.
 */
package com.netflix.games.messaging

import com.netflix.games.e.NotificationManager
import com.netflix.games.getOrDefault
import com.netflix.games.getOrNull
import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MessagingClientImpl private constructor(
    private val messagingStore: MessagingStore,
    private val messagingService: MessagingService,
    private val notificationManager: NotificationManager,
    override val logger: Logger,
    override val tag: String,
    override val coroutineContext: CoroutineContext
):
        Loggable,
        MessagingClient,
        CoroutineScope {

    /**
     * Fixes the tag to TAG and runs all launched work on Dispatchers.IO.
     */
    constructor(
        messagingStore: MessagingStore,
        messagingService: MessagingService,
        notificationManager: NotificationManager,
        logger: Logger
    ) : this(
        messagingStore = messagingStore,
        messagingService = messagingService,
        notificationManager = notificationManager,
        logger = logger,
        tag = TAG,
        coroutineContext = Dispatchers.IO
    )

    init {
        // Runs alongside any registerMessagingToken call made right after construction.
        launch {
            registerStoredMessagingToken()
        }
    }

    private suspend fun doRegisterMessagingToken(
        messagingToken: MessagingToken
    ) {
        log("doRegisterMessagingToken(messagingToken=$messagingToken)")
        // Saved before the notification check, so a token that gets revoked is still replayed at
        // the next construction.
        messagingStore.saveMessagingToken(messagingToken)
            .logFailure()
        val notificationsEnabled = notificationManager
            .areNotificationsEnabled()
            .getOrDefault(false)
        log("notificationsEnabled=$notificationsEnabled")
        if (!notificationsEnabled) {
            messagingService.revokeToken(messagingToken.value).logFailure()
        } else {
            messagingService.registerToken(messagingToken.value).logFailure()
        }
    }

    private suspend fun registerStoredMessagingToken() {
        log("registerStoredMessagingToken()")
        // A load failure or a missing token ends the call here without contacting the service.
        messagingStore.loadMessagingToken()
            .logFailure()
            .getOrNull()
            ?.let { token ->
                doRegisterMessagingToken(token)
            }
    }

    private suspend fun doNotifyMessagingEvent(
        messagingEvent: MessagingEvent,
        jsonData: String
    ) {
        log("doNotifyMessagingEvent(messagingEvent=$messagingEvent, jsonData=$jsonData)")
        messagingService.notifyMessagingEvent(messagingEvent, jsonData)
            .logFailure()
    }

    override fun notifyMessagingEvent(messagingEvent: MessagingEvent, jsonData: String) {
        log("notifyMessagingEvent(messagingEvent=$messagingEvent, jsonData=$jsonData)")
        // Returns before the service call finishes.
        launch {
            doNotifyMessagingEvent(messagingEvent, jsonData)
        }
    }

    override fun registerMessagingToken(
        messagingToken: String
    ) {
        log("registerMessagingToken(messagingToken=$messagingToken)")
        // A string that MessagingToken.from rejects is logged, and nothing is launched.
        MessagingToken.from(messagingToken)
            .logFailure()
            .getOrNull()
            ?.let { token ->
                launch {
                    doRegisterMessagingToken(token)
                }
            }
    }

    companion object {
        private const val TAG = "MessagingClientImpl"
    }
}
