package com.netflix.msl.client

import android.graphics.Color
import android.view.KeyEvent
import android.view.View

import com.netflix.mediaclient.service.webclient.model.leafs.game.Clock
import com.netflix.msl.EsnMigrationFailedNoNetworkException
import com.netflix.msl.MslCryptoException
import com.netflix.msl.MslEntityAuthException
import com.netflix.msl.client.b.ParseError
import com.netflix.msl.client.b.Request
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException

import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Keeps a session id. The id times out 30 minutes after [JSONException] has been called,
 * unless [NetworkError] clears the recorded time before.
 */
class ServerError {
    /**
     * 30 minutes is 1,800,000 milliseconds.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(30L)

    private var startTime: Long = 0L
    private var uuid: String? = null

    /**
     * Records the current time; the session id times out 30 minutes later.
     */
    fun JSONException() {
        startTime = Clock.now()
    }

    /**
     * Clears the recorded time, so the session id does not time out.
     */
    fun NetworkError() {
        // Zero means no time is recorded, so ParseError treats the duration as 0 and never drops
        // the id.
        startTime = 0
    }

    /**
     * Checks if the current session has timed out (30 minutes).
     * The session can't time out while no time is recorded.
     *
     * If it has timed out, the session id is dropped and null is returned.
     * If it hasn't timed out, returns the current session id, creating one if there is none.
     */
    fun ParseError(): String? {
        // With no recorded time the duration is 0, below the timeout, so an existing id is kept
        // and a missing one is created.
        val duration = if (startTime > 0) {
            Clock.now() - startTime
        } else {
            0L
        }
        when {
            // A timed-out id becomes null and this call returns null; the next call creates a new
            // id. The recorded time stays, so while the timeout still holds, every other call
            // returns null.
            duration >= timeoutMillis -> uuid = null
            uuid == null -> uuid = UUID.randomUUID().toString()
        }

        return uuid
    }

    companion object {

        /**
         * Creates the [valueOf] instance for [e] and [type] through a dynamically loaded class.
         */
        @JvmStatic
        @Throws(
            MslCryptoException::class,
            MslEntityAuthException::class,
            EsnMigrationFailedNoNetworkException::class,
            KeyRequestFailedException::class,
            RestoreKeyFailedException::class
        )
        fun NetworkError(e: ParseError, type: Request.ResourceLocationType): valueOf {
            try {
                // Arguments must be in the order of the constructor's parameter types: the
                // ParseError first, the type second.
                val args = arrayOfNulls<Any>(2)
                args[1] = type
                args[0] = e
                return (com.netflix.mediaclient.b.ServerError.JSONException(
                    43 - KeyEvent.normalizeMetaState(0),
                    -16777183 - Color.rgb(0, 0, 0),
                    (61305 - View.resolveSize(0, 0)).toChar()
                ) as Class<*>)
                    .getDeclaredConstructor(ParseError::class.java, Request.ResourceLocationType::class.java)
                    .newInstance(*args) as valueOf
            } catch (thrown: Throwable) {
                // Reflection wraps constructor failures, so the underlying cause is rethrown to
                // surface the declared MSL exceptions.
                throw thrown.cause ?: thrown
            }
        }
    }
}
