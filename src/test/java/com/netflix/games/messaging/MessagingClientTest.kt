/*
 * Exercises the messaging client and service over a started TestPlatform and the game server held
 * by the GameServerPath rule. The client stores the push token in preferences and registers or
 * revokes push consent depending on whether notifications are enabled, and it turns messaging
 * events into CL events. The Logger singleton is pointed at a platform whose debug output parses
 * each record and keeps its event object, so tests can read what was logged. Work runs off the
 * test thread, so tests poll the server's consent map or the event list through path.call until
 * the expected state appears.
 */
package com.netflix.games.messaging

import android.app.NotificationManager
import com.netflix.cl.Logger
import com.netflix.cl.Platform
import com.netflix.cl.model.LoggingSchema
import com.netflix.cl.model.LoggingSource
import com.netflix.games.DefaultLogger
import com.netflix.games.Outcome
import com.netflix.games.e.NotificationManagerImpl
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.TestPlatform
import com.netflix.mediaclient.service.msl.MslAgentImpl
import com.netflix.mediaclient.util.PreferenceUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServerPath

@RunWith(RobolectricTestRunner::class)
class MessagingClientTest {
    @get:Rule
    val path = GameServerPath()

    private val events = mutableListOf<JSONObject>()

    /**
     * Gives each test its own events list contents; every local logger call except plain debug is
     * dropped.
     */
    @Before
    fun recordClEvents() {
        Logger.init(object : Platform {
            override fun getCurrentTimeInMs() = 0L
            override fun getLoggingSource() = LoggingSource.androidGame
            override fun getLoggingSchema() = LoggingSchema.netflixApp
            override fun getSchemaVersion() = "test"
            override fun reInit() = Unit
            override fun getErrorReporter() = object : Platform.ErrorReporter {
                override fun logHandledException(logMsg: String?) = Unit
                override fun logHandledException(logMsg: String?, tr: Throwable?) = Unit
            }
            override fun getLocalLogger() = object : Platform.LocalLogger {
                override fun error(logMsg: String?) = Unit
                override fun error(logMsg: String?, vararg tokens: Any?) = Unit
                // Guarded by events because the logger may call this from another thread while
                // awaitEvents reads the size.
                override fun debug(logMsg: String?) { synchronized(events) { events += JSONObject(logMsg!!).getJSONObject("event") } }
                override fun debug(logMsg: String?, vararg tokens: Any?) = Unit
                override fun isDebug() = true
            }
        })
    }

    /** The platform as the SDK creates it, its agents started, against the stand-in. */
    private val tp = TestPlatform()

    @Before
    fun startPlatform() {
        tp.start()
    }

    @After
    fun stopPlatform() {
        tp.stop()
    }

    /**
     * Logs through the Logger singleton set up in recordClEvents, so the service's events reach
     * the events list.
     */
    private fun service() = MessagingServiceImpl(path.context, tp.platform, Logger, DefaultLogger())

    private fun client() =
        MessagingClientImpl(MessagingStore(path.context), service(), NotificationManagerImpl(path.context, DefaultLogger()), DefaultLogger())

    private fun notificationsEnabled(enabled: Boolean) =
        shadowOf(path.context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(enabled)

    /**
     * Polls every 10 ms until the server holds this consent value for the token.
     */
    private fun awaitConsent(token: String, consent: Boolean) =
        path.call { while (path.server.players.pushConsent[token] != consent) delay(10) }

    private fun awaitEvents(count: Int): List<JSONObject> {
        path.call { while (synchronized(events) { events.size } < count) delay(10) }
        // Returns a copy, so events arriving later do not change the list the test destructures.
        return synchronized(events) { events.toList() }
    }

    @Test
    fun thePushTokenIsStoredAndRegisteredWithConsentWhileNotificationsAreEnabled() {
        val client = client()

        notificationsEnabled(true)
        // With notifications enabled the token is registered; the second call with the same token
        // and notifications disabled revokes it, so the server sees one register and then one
        // revoke.
        client.registerMessagingToken("push-token-1")
        awaitConsent("push-token-1", true)
        notificationsEnabled(false)
        client.registerMessagingToken("push-token-1")
        awaitConsent("push-token-1", false)

        // The token stays stored after the revoke.
        assertEquals("push-token-1", PreferenceUtils.getStringPref(path.context, "nf_push_token", null))
        val sent = path.server.received().map { it.operationName }.filter { it.endsWith("PushConsent") }
        assertEquals(listOf("NgpRegisterPushConsent", "NgpRevokePushConsent"), sent)
    }

    @Test
    fun theStoredTokenIsSentAgainAtStartAndABlankOneIsNotSent() {
        notificationsEnabled(true)
        // Stored before the client is built, so building the client alone must register
        // push-token-2.
        PreferenceUtils.putStringPref(path.context, "nf_push_token", "push-token-2")

        val client = client()
        awaitConsent("push-token-2", true)
        // A blank token is neither registered nor stored: the consent keys are only tokens 2 and
        // 3, and the stored token ends as push-token-3.
        client.registerMessagingToken(" ")
        client.registerMessagingToken("push-token-3")
        awaitConsent("push-token-3", true)

        assertEquals(setOf("push-token-2", "push-token-3"), path.server.players.pushConsent.keys)
        assertEquals("push-token-3", PreferenceUtils.getStringPref(path.context, "nf_push_token", null))
    }

    @Test
    fun messagingEventsAreLoggedWithThePushTrackingInfo() {
        val client = client()

        // The trackingInfo here is itself a JSON string; the logged event carries it as an object
        // with messageGuid and trackingUuid.
        client.notifyMessagingEvent(MessagingEvent.RECEIVED, """{"trackingInfo":"{\"messageGuid\":\"m-1\",\"trackingUuid\":\"t-1\"}"}""")
        // Each event is awaited before the next is sent, so the three records arrive in the order
        // destructured below.
        awaitEvents(1)
        client.notifyMessagingEvent(MessagingEvent.IGNORED, """{"messageGuid":"m-2"}""")
        awaitEvents(2)
        // duration becomes delayMs, the payload object is logged as a string in eventData, and
        // localTrackingGuid becomes trackingInfo.messageGuid.
        client.notifyMessagingEvent(MessagingEvent.SCHEDULED, """{"duration":60000,"payload":{"level":3},"localTrackingGuid":"g-1"}""")
        val (received, ignored, scheduled) = awaitEvents(3)

        assertEquals("[\"DiscreteEvent\",\"DiscreteEventTracked\",\"PushNotificationReceived\"]", received.getJSONArray("type").toString())
        assertEquals("m-1", received.getJSONObject("trackingInfo").getString("messageGuid"))
        assertEquals("t-1", received.getJSONObject("trackingInfo").getString("trackingUuid"))
        // An ignored push is logged as a dismissed one.
        assertEquals("PushNotificationDismissed", ignored.getJSONArray("type").getString(2))
        assertEquals("m-2", ignored.getJSONObject("trackingInfo").getString("messageGuid"))
        assertEquals("LocalNotificationScheduled", scheduled.getJSONArray("type").getString(2))
        assertEquals(60000L, scheduled.getLong("delayMs"))
        assertEquals(3, JSONObject(scheduled.getString("eventData")).getInt("level"))
        assertEquals("g-1", scheduled.getJSONObject("trackingInfo").getString("messageGuid"))
    }

    @Test
    fun failedRequestsReachTheClientWithTheirStatus() {
        // Each failNext makes the next request of that operation fail, so the first register and
        // revoke both fail.
        path.server.failNext("NgpRegisterPushConsent", "INTERNAL", "consent store down")
        path.server.failNext("NgpRevokePushConsent", "INTERNAL", "consent store down")
        val service = service()

        val registerFailed = path.call { service.registerToken("push-token-4") }
        val revokeFailed = path.call { service.revokeToken("push-token-4") }
        path.server.close()
        // With the server closed, the service reports NETWORK_ERROR instead of the register
        // failure code.
        val noNetwork = path.call { service.registerToken("push-token-4") }

        assertEquals(StatusCode.NETWORK_ERROR.value(), ((noNetwork as Outcome.Failure).error as MessagingService.RegisterTokenError.RequestFailed).statusCode)
        assertEquals(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN.value(), ((registerFailed as Outcome.Failure).error as MessagingService.RegisterTokenError.RequestFailed).statusCode)
        assertEquals(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN.value(), ((revokeFailed as Outcome.Failure).error as MessagingService.RevokeTokenError.RequestFailed).statusCode)
        // None of the failed requests stored a consent.
        assertEquals(emptyMap<String, Boolean>(), path.server.players.pushConsent)
    }

    @Test
    fun aMessageSecurityAgentThatFailsToStartFailsTheRequests() = runBlocking {
        // Never started, so its agents report nothing until onAgentStatus below.
        val unstarted = TestPlatform()
        val service = MessagingServiceImpl(path.context, unstarted.platform, Logger, DefaultLogger())
        // UNDISPATCHED runs each request until it first suspends, so both are already waiting on
        // the agent when its failure is reported.
        val register = async(start = CoroutineStart.UNDISPATCHED) { service.registerToken("push-token-5") }
        val revoke = async(start = CoroutineStart.UNDISPATCHED) { service.revokeToken("push-token-5") }
        // Reports that a message security agent failed to start with INTERNAL_ERROR; both pending
        // requests must then fail, each with its own push code.
        unstarted.platform.onAgentStatus(MslAgentImpl(unstarted.clientContext, emptyList()), Statuses.INTERNAL_ERROR)

        assertEquals(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN.value(), ((register.await() as Outcome.Failure).error as MessagingService.RegisterTokenError.RequestFailed).statusCode)
        assertEquals(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN.value(), ((revoke.await() as Outcome.Failure).error as MessagingService.RevokeTokenError.RequestFailed).statusCode)
    }
}
