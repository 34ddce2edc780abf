/*
 * Declares the server side of push messaging. Registering and revoking a token are suspending
 * calls that fail either by timeout or with a failed request's status code and optional message.
 * Event notification is a plain, non-suspending call whose only failure wraps a Throwable.
 */
package com.netflix.games.messaging

import com.netflix.games.Outcome

internal interface MessagingService {

    /** Registers the push token with push consent given. */
    suspend fun registerToken(messagingToken: String): Outcome<Unit, RegisterTokenError>

    /** Revokes the push consent of the token. */
    suspend fun revokeToken(messagingToken: String): Outcome<Unit, RevokeTokenError>

    /** Logs the messaging event with the push's tracking info. */
    fun notifyMessagingEvent(messagingEvent: MessagingEvent, jsonData: String): Outcome<Unit, out NotifyEventError.Failed>

    sealed interface RegisterTokenError {
        // toString is overridden so logged outcomes show Timeout rather than an object identity
        // string.
        object Timeout : RegisterTokenError {
            override fun toString() = "Timeout"
        }

        data class RequestFailed(val statusCode: Int, val message: String?) : RegisterTokenError
    }

    sealed interface RevokeTokenError {
        object Timeout : RevokeTokenError {
            override fun toString() = "Timeout"
        }

        data class RequestFailed(val statusCode: Int, val message: String?) : RevokeTokenError
    }

    sealed interface NotifyEventError {
        data class Failed(val throwable: Throwable) : NotifyEventError
    }
}
