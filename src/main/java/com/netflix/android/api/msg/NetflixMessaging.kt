/*
 * Receiver for the push device token, typed notification events whose data arrives as a raw JSON
 * string, and deep links flagged by whether the game processed them.
 */
package com.netflix.android.api.msg

interface NetflixMessaging {
    fun onPushToken(pushDeviceToken: String)

    fun onMessagingEvent(eventType: NetflixMessaging.MessagingEventType, jsonData: String)

    fun onDeeplinkReceived(deepLinkURL: String, processedByGame: Boolean)

    enum class MessagingEventType {
        PushNotificationReceived, PushNotificationPresented, PushNotificationAcknowledged, PushNotificationDismissed, PushNotificationIgnored, LocalNotificationScheduled
    }
}
