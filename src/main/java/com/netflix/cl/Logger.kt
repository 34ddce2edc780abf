/*
 * Every public method is @Synchronized on the Logger object, and write is reached only from inside
 * them, so the context and session maps are read and changed under one lock. Each record gets the
 * platform clock and a snapshot of all current contexts at the moment it is written.
 */
package com.netflix.cl

import com.netflix.cl.model.CLContext
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import org.json.JSONArray
import org.json.JSONObject

/**
 * Consumer logger. Keeps the current contexts (one per context class) and the open sessions, and
 * writes each event, session start and session end as JSON to the platform's local logger; there
 * is no upload. Until the app hands over its platform with [init], records are dropped.
 */
object Logger {

    private var platform: Platform? = null
    /**
     * Keyed by exact runtime class, so WifiConnection and MobileConnection sit side by side.
     * LinkedHashMap keeps first-insert order, so a replaced context keeps its old place in the
     * context array.
     */
    private val contexts = LinkedHashMap<Class<out CLContext>, CLContext>()
    private val sessions = LinkedHashMap<Long, Session>()
    /**
     * Ids start at 1 and grow by one per startSession, so the first session gets 1 and the second
     * 2. Ids are not reused after a session ends.
     */
    private var nextSessionId = 1L

    @Synchronized
    fun init(platform: Platform) {
        // Can be called again; the new platform applies from the next record.
        this.platform = platform
    }

    @Synchronized
    fun logEvent(event: DiscreteEvent) {
        write(event)
    }

    /**
     * Replaces the context of the same class, if any.
     */
    @Synchronized
    fun addContext(context: CLContext) {
        contexts[context.javaClass] = context
    }

    @Synchronized
    fun removeExclusiveContext(contextClass: Class<out CLContext>) {
        contexts.remove(contextClass)
    }

    /**
     * @return the id that ends or cancels the session
     */
    @Synchronized
    fun startSession(session: Session): Long {
        // The session is registered and gets an id even when nothing is written, for example
        // before init.
        val sessionId = nextSessionId++
        session.id = sessionId
        sessions[sessionId] = session
        write(session)
        return sessionId
    }

    /**
     * Ends the session with a plain [SessionEnded]; an unknown id logs nothing.
     */
    @Synchronized
    fun endSession(sessionId: Long) {
        sessions[sessionId]?.let { endSession(SessionEnded(it)) }
    }

    @Synchronized
    fun endSession(sessionEnded: SessionEnded) {
        // The end record is written even when the id was never registered or has already been
        // removed.
        sessions.remove(sessionEnded.session.id)
        write(sessionEnded)
    }

    /**
     * Drops the session without logging its end.
     */
    @Synchronized
    fun cancelSession(sessionId: Long) {
        sessions.remove(sessionId)
    }

    private fun write(data: CLContext) {
        val platform = platform ?: return
        val localLogger = platform.localLogger
        // Checked for each record, so turning debug off stops output while contexts and sessions
        // are still kept.
        if (!localLogger.isDebug) return
        try {
            val json = JSONObject()
            json.put("source", platform.loggingSource.name)
            json.put("schema", platform.loggingSchema.name)
            json.put("schemaVersion", platform.schemaVersion)
            json.put("time", platform.currentTimeInMs)
            // Follows the map's insertion order; with no contexts this is an empty array.
            json.put("context", JSONArray(contexts.values.map { it.toJSONObject() }))
            json.put("event", data.toJSONObject())
            localLogger.debug(json.toString())
        } catch (e: Exception) {
            // JSONException, or a hidden field name whose decoder fails: reported, and the caller goes on
            localLogger.error("Failed to write %s: %s", data.javaClass.simpleName, e.message)
            platform.errorReporter.logHandledException("CL record not written", e)
        }
    }
}
