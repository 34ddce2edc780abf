/*
 * Registers and revokes a device push token with the platform and records push-notification events
 * to CL. registerToken and revokeToken each run a private helper under a timeout. The helper first
 * suspends in awaitAgent until the MSL agent is ready, then sends a request and suspends again
 * until that request's callback resumes it with Success or RequestFailed. notifyMessagingEvent
 * does not suspend: it turns an event kind plus its JSON into one CL event and logs it. The
 * instance holds only constructor values, so calls share no mutable state.
 */
package com.netflix.games.messaging

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEventTracked
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.games.Outcome
import com.netflix.games.Timeouts
import com.netflix.games.logging.Logger as GameLogger
import com.netflix.games.logging.Loggable
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.msg.RegisterPushTokenRequest
import com.netflix.mediaclient.service.msg.RevokePushConsentRequest
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.Clock
import com.netflix.mediaclient.util.LocalPushPayload
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.messaging.PushTrackingInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * Messaging service.
 * Registers and revokes the push messaging token and logs messaging events to CL.
 */
internal class MessagingServiceImpl private constructor(
    private val context: Context,
    private val agentRepository: NetflixPlatform,
    private val clLogger: Logger,
    override val logger: GameLogger,
    override val tag: String,
    private val timeoutMs: Long,
) : Loggable, MessagingService {
    /**
     * Public entry point; the primary constructor is private, so the tag is always
     * "MessagingServiceImpl" and the timeout is Timeouts.timeout in whole milliseconds.
     */
    constructor(
        context: Context,
        agentRepository: NetflixPlatform,
        clLogger: Logger,
        logger: GameLogger,
    ) : this(context, agentRepository, clLogger, logger, "MessagingServiceImpl", Timeouts.timeout.inWholeMilliseconds)

    /**
     * The helper always returns a non-null Outcome, so the elvis only fires when withTimeoutOrNull
     * gives null on expiry. The single budget covers both the agent wait and the request round
     * trip.
     */
    override suspend fun registerToken(
        messagingToken: String,
    ): Outcome<Unit, MessagingService.RegisterTokenError> =
        withTimeoutOrNull(timeoutMs) {
            registerMessagingToken(messagingToken)
        } ?: Outcome.Failure(
            MessagingService.RegisterTokenError.Timeout
        )

    /**
     * Same pattern as registerToken: a null from an expired timeout becomes
     * RevokeTokenError.Timeout.
     */
    override suspend fun revokeToken(
        messagingToken: String,
    ): Outcome<Unit, MessagingService.RevokeTokenError> =
        withTimeoutOrNull(timeoutMs) {
            revokeMessagingToken(messagingToken)
        } ?: Outcome.Failure(
            MessagingService.RevokeTokenError.Timeout
        )

    override fun notifyMessagingEvent(messagingEvent: MessagingEvent, jsonData: String): Outcome<Unit, out MessagingService.NotifyEventError.Failed> {
        logMessage("notifyMessagingEvent(messagingEvent=$messagingEvent, jsonData=$jsonData)")
        // The catch covers Throwable from every step: parsing jsonData into PushTrackingInfo or
        // LocalPushPayload, building the event, and clLogger.logEvent. Each of these comes back as
        // a Failed outcome instead of propagating.
        return try {
            val timeProvider = Clock.now()
            val trackingInfo = PushTrackingInfo(jsonData)
            val event: DiscreteEventTracked = when (messagingEvent) {
                MessagingEvent.RECEIVED -> PushNotificationReceived(0L, timeProvider, trackingInfo)
                MessagingEvent.PRESENTED -> PushNotificationPresented(timeProvider, trackingInfo)
                MessagingEvent.ACKNOWLEDGED -> PushNotificationAcknowledged(timeProvider, trackingInfo)
                MessagingEvent.DISMISSED -> PushNotificationDismissed(timeProvider, trackingInfo)
                // IGNORED produces the same PushNotificationDismissed event as DISMISSED, so the
                // logged event does not tell the two apart.
                MessagingEvent.IGNORED -> PushNotificationDismissed(timeProvider, trackingInfo)
                // jsonData is read a second time, as LocalPushPayload, and its duration and
                // payload go into the event. The payload is turned into a string, or stays null
                // when absent.
                MessagingEvent.SCHEDULED ->
                    LocalPushPayload(jsonData).run {
                        LocalNotificationScheduled(
                            duration,
                            payload?.toString(),
                            timeProvider,
                            trackingInfo
                        )
                    }
            }
            // Success is returned only after logEvent returns without throwing.
            clLogger.logEvent(event)
            Outcome.Success(Unit)
        } catch (throwable: Throwable) {
            Outcome.Failure(MessagingService.NotifyEventError.Failed(throwable))
        }
    }

    /**
     * Registers the device push token.
     */
    private suspend fun registerMessagingToken(
        messagingToken: String,
    ): Outcome<Unit, MessagingService.RegisterTokenError> {
        // The token is logged only through MessagingToken.toLogString.
        logMessage("registerMessagingToken(messagingToken=${MessagingToken.toLogString(messagingToken)})")
        // If the agent failed to initialize, no request is sent. The result is RequestFailed with
        // the register status code and AGENT_FAILED as its message.
        val agent = awaitAgent() ?: return Outcome.Failure(
            MessagingService.RegisterTokenError.RequestFailed(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN.value(), AGENT_FAILED)
        )
        // The timeout cancels this wait; the request keeps running and a later callback is
        // ignored. Each callback must resume at most once, or resume throws.
        return suspendCancellableCoroutine { continuation ->
            val listener =
                object : RegisterPushTokenRequest.Callback {
                    // The platform's own status code value and message are passed through
                    // unchanged in RequestFailed.
                    override fun onFailure(res: Status) {
                        logMessage("onRegisterPushDeviceTokenFailure $res")
                        val status = res.statusCode.value()
                        continuation.resume(
                            Outcome.Failure(
                                MessagingService.RegisterTokenError.RequestFailed(status, res.message)
                            )
                        )
                    }

                    override fun onSuccess() {
                        logMessage("onRegisterPushDeviceTokenSuccessful")
                        continuation.resume(
                            Outcome.Success(Unit)
                        )
                    }
                }
            // The request is sent only after the listener exists, so either callback can resume
            // this suspended call.
            RegisterPushTokenRequest(messagingToken, context, agent, listener).send()
        }
    }

    /**
     * Revoke push consent.
     */
    private suspend fun revokeMessagingToken(
        messagingToken: String,
    ): Outcome<Unit, MessagingService.RevokeTokenError> {
        logMessage("revokeMessagingToken(messagingToken=${MessagingToken.toLogString(messagingToken)})")
        // Mirrors the register path, but uses the revoke status code. No request is sent when the
        // agent is unavailable.
        val agent = awaitAgent() ?: return Outcome.Failure(
            MessagingService.RevokeTokenError.RequestFailed(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN.value(), AGENT_FAILED)
        )
        // Same cancellation behaviour as the register path: if the timeout fires first, a late
        // callback is dropped.
        return suspendCancellableCoroutine { continuation ->
            val listener =
                object : RevokePushConsentRequest.Callback {
                    override fun onSuccess() {
                        logMessage("onRevokePushConsentSuccessful")
                        continuation.resume(
                            Outcome.Success(Unit)
                        )
                    }

                    override fun onFailure(res: Status) {
                        logMessage("onRevokePushConsentFailure $res")
                        val status = res.statusCode.value()
                        continuation.resume(
                            Outcome.Failure(
                                MessagingService.RevokeTokenError.RequestFailed(status, res.message)
                            )
                        )
                    }
                }
            // Unlike the register request, this one is built without the Context.
            RevokePushConsentRequest(
                messagingToken, agent, listener
            ).send()
        }
    }

    /**
     * Waits until the MSL agent is ready and returns its GraphQL client, or null when the agent
     * failed to initialize, which the callers answer as RequestFailed.
     */
    private suspend fun awaitAgent(): GraphQLClient? = suspendCancellableCoroutine { continuation ->
            agentRepository.registerAgentReadyListener(
                MslAgent::class.java,
                object : AgentReadyListener<MslAgent> {
                    override fun onReady(agent: MslAgent) {
                        // Once the agent is ready, its GraphQL client is the result handed to the
                        // request builders.
                        continuation.resume(agent.graphQLClient())
                    }
                    override fun onFailed() {
                        // Null here is the failure signal that both callers turn into
                        // RequestFailed with AGENT_FAILED.
                        continuation.resume(null)
                    }
                }
            )
        }

    companion object {
        /**
         * Message shared by the register and revoke failures when the agent is unavailable.
         */
        private const val AGENT_FAILED = "MslAgent failed to initialize."
    }
}
