package com.netflix.msl.client.error

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.game.Clock
import com.netflix.mediaclient.util.removeContext

/**
 * Sends gameplay start / stop / heartbeat events and tracks the accumulated play duration
 * of the current session.
 */
class NoConnectionError {
    private val logTag = "nf_game_play"

    private var accumulated = 0L
    private val serverError = com.netflix.msl.client.ServerError()
    private var segmentStart: Long = 0
    private var sessionId: String? = null

    /**
     * Each call may create a new session id or drop a timed-out one.
     */
    fun NetworkError(): String? = serverError.ParseError()

    /**
     * Starts a play segment and sends a start event.
     *
     * If the session id has changed, the accumulated duration is reset and the new session id is used.
     *
     * Followed by [JSONException] to send a stop event.
     * Followed by [AuthFailureError] to send a heartbeat event. Heartbeat can be called multiple times
     * in sequence within a session.
     */
    fun NoConnectionError() {
        // Constructed only for its side effects; the instance is discarded.
        com.netflix.nfgsdk.internal.playeridentity.NetworkError()
        segmentStart = Clock.now()
        // A changed session id means a new session, so the duration counted under the old id is
        // dropped.
        if (!removeContext.ParseError(serverError.ParseError(), sessionId)) {
            accumulated = 0L
            // This is a second lookup, so the stored id may differ from the one just compared, for
            // example null after a timeout.
            sessionId = serverError.ParseError()
        }
        Logger.logEvent(GameplayStart(sessionId))
        // segmentStart was just set, so the logged duration is the accumulated duration plus a few
        // milliseconds.
        Log.d(logTag, "start - sessionId: $sessionId, duration: ${accumulated + (if (segmentStart > 0) Clock.now() - segmentStart else 0)}")
    }

    /**
     * Stops the current play segment and adds its duration to the accumulated duration.
     *
     * Sends stop event with duration
     *
     * Do NOT call [AuthFailureError] after a call of this method without calling [NoConnectionError],
     * otherwise it sends duplicate events
     */
    fun JSONException() {
        Log.d(logTag, "stop -  sessionId: $sessionId, duration: ${accumulated + (if (segmentStart > 0) Clock.now() - segmentStart else 0)}")
        // Recording the stop time starts the 30-minute session timeout; the next start within that
        // window keeps the same session id.
        serverError.JSONException()
        Logger.logEvent(GameplayStop(accumulated + (if (segmentStart > 0) Clock.now() - segmentStart else 0), sessionId))
        // segmentStart is zero outside a segment, so a second stop without a start adds nothing.
        // For example, accumulated 5000 and a 2000 ms segment give 7000.
        accumulated += if (segmentStart > 0) Clock.now() - segmentStart else 0
        segmentStart = 0
    }

    /**
     * Sends a heartbeat event with the current accumulated duration of the session.
     */
    fun AuthFailureError() {
        // The open segment is counted up to now without being added to accumulated, so repeated
        // heartbeats report a growing total.
        val duration = accumulated + (if (segmentStart > 0) Clock.now() - segmentStart else 0)
        Logger.logEvent(GameHeartbeat(duration, sessionId))
        Log.d(logTag, "heartbeat - sessionId: $sessionId, duration: $duration")
    }

    companion object {

        /**
         * Creates the error matching the type of [parent], or null for any other type.
         * @param parent the parent of this error
         * @param cause the cause of the error
         */
        @JvmStatic
        fun NetworkError(parent: com.netflix.msl.b.NetworkError, cause: com.netflix.msl.client.JSONException): JSONException? {
            // These calls discard their results; only the type returned by ParseError below
            // chooses the error.
            parent.ParseError()
            parent.Request()
            parent.JSONException()
            parent.JSONException().JSONException()
            return when (parent.ParseError()) {
                ServerError.NoConnectionError -> ServerError(parent, cause)
                AuthFailureError.NoConnectionError -> AuthFailureError(parent, cause)
                com.netflix.nfgsdk.internal.playeridentity.NetworkError.JSONException -> com.netflix.nfgsdk.internal.playeridentity.NetworkError(parent, cause)
                else -> null
            }
        }
    }
}
