/*
 * Handed with the event's JSON data to notifyMessagingEvent of both MessagingClient and
 * MessagingService.
 */
package com.netflix.games.messaging

/**
 * What happened to a notification: the push ones as the game reports them, and a local one the
 * game scheduled.
 */
enum class MessagingEvent {
    RECEIVED,
    PRESENTED,
    ACKNOWLEDGED,
    DISMISSED,
    IGNORED,
    SCHEDULED
}
