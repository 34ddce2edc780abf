/*
 * Builds the game SDK's clients over one Netflix platform created from the application context and
 * shares a single logger and localization provider among them. The notification, game-session and
 * achievement clients are lazy properties, so each is built once on first read, while the player
 * and messaging getters build a new client on every call. All of them read netflixPlatform, which
 * is created on first use from the eagerly fetched GameAppContext. getInstance keeps one instance
 * per process.
 */
package com.netflix.games.di

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ExpandableListView

import com.netflix.cl.Logger
import com.netflix.games.DefaultLogger
import com.netflix.games.achievements.AchievementClient
import com.netflix.games.achievements.AchievementClientFactory
import com.netflix.games.e.NotificationManagerImpl
import com.netflix.games.messaging.MessagingClient
import com.netflix.games.messaging.MessagingClientImpl
import com.netflix.games.messaging.MessagingServiceImpl
import com.netflix.games.messaging.MessagingStore
import com.netflix.games.notifications.NotificationClient
import com.netflix.games.notifications.NotificationsFactory
import com.netflix.games.player.PlayerClient
import com.netflix.games.player.PlayerClientFactory
import com.netflix.games.session.GameSession
import com.netflix.games.session.GameSessionFactory
import com.netflix.mediaclient.lookup.ClassLookup
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.PlatformAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.l10n.LocalizationProvider
import com.netflix.mediaclient.util.l10n.ClEventLogger
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.session.SessionAgent

class GameServices(context: Context) {

    /**
     * Only the application context is kept, so a process-wide instance does not hold on to an
     * Activity passed by the first caller.
     */
    private val appContext = context.applicationContext
    private val logger = DefaultLogger()
    private val l10n = LocalizationProvider()

    private val clientContext = GameAppContext.getInstance(appContext)

    /**
     * Kotlin's default lazy is synchronized, so clients read from several threads still share one
     * platform.
     */
    val netflixPlatform: NetflixPlatform by lazy {
        NetflixPlatformProvider.createNetflixPlatform(clientContext)
    }

    val featureClient: NotificationClient by lazy {
        val agentProvider = netflixPlatform.agentProvider
        NotificationsFactory.create(
            appContext,
            logger,
            agentProvider
        )
    }

    val gameSession: GameSession by lazy {
        val agentProvider = netflixPlatform.agentProvider
        // requireNotNull throws IllegalArgumentException when the agent is absent, so reading
        // gameSession fails instead of building a session without it.
        val userAgent = requireNotNull(agentProvider.getAgent(UserAgent::class.java))
        // The second agent's class is resolved at run time
        val lookupIndex = ExpandableListView.getPackedPositionGroup(0L) + 263
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // The found class is cast to an Agent subclass and the agent to PlatformAgent, so an
        // unexpected class ends in a ClassCastException.
        val platformAgent = requireNotNull(
            agentProvider.getAgent(
                ClassLookup.find(
                    lookupIndex,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 42,
                    (TextUtils.getTrimmedLength("") + 64613).toChar()
                ) as Class<out Agent>
            )
        ) as PlatformAgent
        // The session is built from both agents, the shared localization provider and the logger.
        GameSessionFactory.create(
            userAgent,
            platformAgent,
            l10n,
            logger
        )
    }

    /**
     * The player identity client over the platform's user and game-session agents, which the
     * platform has from the start of its initialization.
     */
    fun getPlayerIdentityRepository(): PlayerClient {
        // A new client is built on every call, and either missing agent throws
        // IllegalArgumentException through requireNotNull.
        val agentProvider = netflixPlatform.agentProvider
        return PlayerClientFactory.create(
            requireNotNull(agentProvider.getAgent(UserAgent::class.java)),
            requireNotNull(agentProvider.getAgent(SessionAgent::class.java)),
            ClEventLogger(),
            logger
        )
    }

    /**
     * The messaging client: the push token kept in the preferences and registered through the
     * message-security agent, with consent while notifications are enabled.
     */
    fun getMessagingRepository(): MessagingClient = MessagingClientImpl(
        MessagingStore(appContext),
        MessagingServiceImpl(appContext, netflixPlatform, Logger, logger),
        NotificationManagerImpl(appContext, logger),
        logger
    )

    companion object {
        // This field is written only inside the synchronized getInstance, so two threads cannot
        // create separate instances.
        private var instance: GameServices? = null

        /**
         * One set of services per process; later calls return the first.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GameServices =
            instance ?: GameServices(context).also { instance = it }
    }

    /** The achievement client, built when the SDK first reads it (NetflixSdkImpl's start). */
    val achievementClient: AchievementClient by lazy {
        // Both the com.netflix.cl Logger and this instance's DefaultLogger are passed, as in the
        // messaging service.
        AchievementClientFactory.createAchievementClient(appContext, netflixPlatform, Logger, logger)
    }
}
