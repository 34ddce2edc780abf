/*
 * Wraps a message, code and fatal flag in an ErrorOccurred event and sends it to Logger; the
 * Status overload derives the message and code, then delegates to the string overload.
 */
package com.netflix.mediaclient

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status

object ErrorLogger {

    @JvmStatic
    fun logError(type: ErrorType, message: String, code: String, isFatal: Boolean) {
        Logger.logEvent(
            ErrorOccurred(
                type,
                com.netflix.cl.model.game.mobile.Error(message, code, isFatal, null)
            )
        )
    }

    fun logError(type: ErrorType, status: Status, isFatal: Boolean) {
        // A null status message becomes an empty string, because the string overload requires a
        // non-null message.
        val message = status.message ?: ""
        logError(type, message, status.statusCode.value().toString(), isFatal)
    }
}
