/*
 * Declares the notification repository contract: suspending send and authenticate calls return an
 * Outcome holding Unit or a typed failure, and show displays a notification with text. The sealed
 * failure types let callers match every case exhaustively.
 */
package com.netflix.games.e

import com.netflix.games.Outcome

interface NotificationRepository {

    sealed interface AuthFailure {
        data class Network(val statusCode: Int, val message: String?) : AuthFailure

        /**
         * toString gives a readable name, because a plain object would otherwise print its class
         * name with a hash.
         */
        object Timeout : AuthFailure {
            override fun toString(): String = "Timeout"
        }
    }

    sealed interface NetworkFailure {
        data class Network(val statusCode: Int, val message: String?) : NetworkFailure

        object Timeout : NetworkFailure {
            override fun toString(): String = "Timeout"
        }
    }

    sealed interface ConnectionFailure {
        data class System(val throwable: Throwable) : ConnectionFailure
    }

    suspend fun send(value: String): Outcome<Unit, out NetworkFailure>

    suspend fun authenticate(value: String): Outcome<Unit, out AuthFailure>

    fun show(

        notification: Notification,

        text: String,

        ): Any?
}
