/*
 * Bridges the public NetflixMessaging API to MessagingClient: push tokens and notification events
 * are forwarded, and deep links are recorded as logging context. At construction it listens for
 * platform initialization. Once the platform is initialized, it attaches a profile listener to the
 * UserAgent and registers the push token kept in preferences. After that, each successful profile
 * change registers that stored token again.
 */
package com.netflix.nfgsdk.internal.messaging

import android.content.Context
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.games.messaging.MessagingClient
import com.netflix.games.messaging.MessagingEvent as NotificationEventType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.InitializationListener as NetflixPlatformListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.io.PushMessageLogger
import com.netflix.nfgsdk.internal.NetflixSdkImpl

internal class NetflixMessagingImpl(
  netflixSdk: NetflixSdkImpl,
  private val messagingClient: MessagingClient,
  pushMessageLogger: PushMessageLogger
) : NetflixMessaging {

  private val platform: NetflixPlatform = netflixSdk.netflixPlatform
  private val context: Context = netflixSdk.gameAppContext.applicationContext

  /**
   * Initialization failure is ignored, so in that case no profile listener is attached and no
   * stored token is sent.
   */
  private val netflixPlatformListener: NetflixPlatformListener = object : NetflixPlatformListener {
    override fun onInitializationFailed(status: Status) {}
    override fun onInitialized(userAgent: UserAgent) {
      Log.i(TAG, "NetflixPlatformListener onInitialized")
      // The profile listener is attached before the first token send, so later profile changes
      // also resend the token.
      registerProfileChangeListener(this@NetflixMessagingImpl, userAgent)
      sendStoredToken(this@NetflixMessagingImpl)
    }
  }

  /**
   * Runs after context and the listener are initialized, which the listener needs if the platform
   * reports initialization right away.
   */
  init {
    platform.addInitializationListener(netflixPlatformListener)
  }

  /**
   * Holds the owning instance so the static companion helpers can reach its context and messaging
   * client.
   */
  private class ProfileChangeListener(private val messaging: NetflixMessagingImpl) : UserStatusListener {
    override fun onProfileChange(success: Boolean) {
      if (success) {
        Log.d(TAG, "UserStatusListener onProfileChange")
        sendStoredToken(messaging)
      }
    }

    override fun onLogin() {}
    override fun onLogout(logoutReason: UserAgent.LogoutReason) {}
  }

  /**
   * Registers the new token directly; storing it in preferences happens elsewhere.
   */
  override fun onPushToken(pushDeviceToken: String) {
    messagingClient.registerMessagingToken(pushDeviceToken)
  }

  override fun onMessagingEvent(
    eventType: NetflixMessaging.MessagingEventType,
    jsonData: String
  ) {
    // An exhaustive when over all six public event types maps each one to its MessagingClient
    // counterpart, so adding a type forces an update here.
    val mappedEventType: NotificationEventType = when (eventType) {
      NetflixMessaging.MessagingEventType.PushNotificationReceived -> NotificationEventType.RECEIVED
      NetflixMessaging.MessagingEventType.PushNotificationPresented -> NotificationEventType.PRESENTED
      NetflixMessaging.MessagingEventType.PushNotificationAcknowledged -> NotificationEventType.ACKNOWLEDGED
      NetflixMessaging.MessagingEventType.PushNotificationDismissed -> NotificationEventType.DISMISSED
      NetflixMessaging.MessagingEventType.PushNotificationIgnored -> NotificationEventType.IGNORED
      NetflixMessaging.MessagingEventType.LocalNotificationScheduled -> NotificationEventType.SCHEDULED
    }

    messagingClient.notifyMessagingEvent(mappedEventType, jsonData)
  }

  override fun onDeeplinkReceived(
    deepLinkURL: String,
    processedByGame: Boolean
  ) {
    Log.i(
      TAG,
      "onDeeplinkReceived(deepLinkURL=" + deepLinkURL + ", processedByGame=" + processedByGame + ")"
    )
    // An empty or null URL is logged above but adds no context.
    if (StringUtils.isEmpty(deepLinkURL)) return
    val deepLinkBuilder = StringBuilder(deepLinkURL)
    if (!deepLinkURL.contains("?")) {
      deepLinkBuilder.append("?")
    } else {
      deepLinkBuilder.append("&")
    }
    deepLinkBuilder.append("processedByGame=")
    deepLinkBuilder.append(processedByGame)
    val modifiedDeepLink = deepLinkBuilder.toString()
    Logger.addContext(DeepLinkInput(modifiedDeepLink, 1.0))
  }

  private companion object {
    private const val TAG = "nf_NetflixMessagingImpl"

    /**
     * Each call adds a new listener, so repeated initialization callbacks would register
     * duplicates; a null userAgent adds nothing.
     */
    private fun registerProfileChangeListener(messaging: NetflixMessagingImpl, userAgent: UserAgent?) {
      val profileChangeListener = ProfileChangeListener(messaging)
      userAgent?.addListener(profileChangeListener)
    }

    /**
     * Reads the "nf_push_token" preference and does nothing when no token has been stored.
     */
    private fun sendStoredToken(messaging: NetflixMessagingImpl) {
      Log.d(TAG, "send stored token")
      val storedToken = PreferenceUtils.getStringPref(
        messaging.context,
        "nf_push_token",
        null
      )

      storedToken?.let { messaging.messagingClient.registerMessagingToken(it) }
    }
  }
}
