/*
 * Both calls return nothing, so callers get no success or failure back from them.
 */
package com.netflix.games.messaging

/**
 * Registers the device's push token with the server and reports what happens to the game's
 * notifications.
 */
interface MessagingClient {
    fun registerMessagingToken(messagingToken: String)

    fun notifyMessagingEvent(messagingEvent: MessagingEvent, jsonData: String)
}
