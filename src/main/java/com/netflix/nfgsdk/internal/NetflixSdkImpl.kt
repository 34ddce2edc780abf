/*
 * Implements the SDK core. Construction sets up crash reporting, optional log suppression, logging
 * and the platform services. checkUserAuth then initializes the platform and, once a UserAgent
 * arrives, stores it with the game session and runs an auth check. The user agent and session are
 * shared state that runAuthCheck and sendUserStateChange require, so those two can only work after
 * onUserAgentReady has run. Auth results, logouts and profile switches each rebuild sdkState from
 * the user agent and the previous state, and fan it out through EventManager.
 */
package com.netflix.nfgsdk.internal

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.common.CrashReporterConfig
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.android.api.netflixsdk.Locale
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.stats.Stats
import com.netflix.cl.Logger
import com.netflix.cl.model.context.game.GameTextLocale
import com.netflix.cl.model.event.discrete.game.PlayerStateRequested
import com.netflix.games.di.GameServices
import com.netflix.games.events.InGameEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.InitializationListener
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.crashreporter.CrashReporterProvider
import com.netflix.mediaclient.service.deviceauth.util.ActivityUtils
import com.netflix.mediaclient.service.logging.LoggingManager
import com.netflix.mediaclient.service.logging.backend.AndroidLoggingBackend
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.util.AuthFlowUtils
import com.netflix.mediaclient.util.DebugSettings
import com.netflix.nfgsdk.internal.b.e.c.NotificationSourceObserver
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveImpl
import com.netflix.nfgsdk.internal.cloudsave.logging.DefaultCloudSaveLogger
import com.netflix.nfgsdk.internal.event.GenericInGameEvent
import com.netflix.nfgsdk.internal.eventsink.EventSink
import com.netflix.nfgsdk.internal.leaderboard.LeaderboardsImpl
import com.netflix.nfgsdk.internal.leaderboard.events.LeaderboardEventLogger
import com.netflix.nfgsdk.internal.messaging.NetflixMessagingImpl
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityProvider
import com.netflix.nfgsdk.internal.session.GameSession
import com.netflix.nfgsdk.internal.stats.NetflixStats
import com.netflix.nfgsdk.internal.stats.logging.StatLogger
import org.json.JSONObject

class NetflixSdkImpl(val gameAppContext: GameAppContext) : NetflixSdk {
    /**
     * Taken from GameServices during init. It supplies the initialization listeners, the service
     * manager and the state tracker used below.
     */
    val netflixPlatform: NetflixPlatform

    /**
     * Holds the handlers registered by the game and by the test setup, and delivers
     * onUserStateChange to them.
     */
    private val eventHandlerHolder: EventManager

    /**
     * Null until the first onInitialized. runAuthCheck throws a NullPointerException and
     * sendUserStateChange throws an IllegalArgumentException if called before then.
     */
    private var userAgent: UserAgent? = null
    private var sessionHandle: GameSession? = null
    /**
     * Each rebuild passes the current value into NetflixSdkUtils.createNewSdkState, so every new
     * state is derived from the one before it.
     */
    private var sdkState: NetflixSdkState

    // true until the first user agent has been received
    private var sdkReady: Boolean = true

    /**
     * Crash reporting is set up first. Both the manifest opt-out flag and a failed package lookup
     * disable Log and DebugSettings before the later DebugSettings.enabled checks read it.
     */
    init {
        CrashReporterProvider.getCrashReporter().init(gameAppContext.applicationContext, gameAppContext.uniqueId)
        // apps can turn off SDK logging through their manifest meta-data
        try {
            val metaData = gameAppContext.applicationContext.packageManager
                .getApplicationInfo(gameAppContext.packageName, PackageManager.GET_META_DATA).metaData
            // getBoolean defaults to false, so logging stays on when the key or the whole metadata
            // bundle is absent.
            if (metaData != null && metaData.getBoolean("com.netflix.nfgsdk.ngpDisableLogs", false)) {
                Log.disable()
                DebugSettings.disable()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A package lookup failure is handled the same way as the opt-out flag.
            e.printStackTrace()
            Log.disable()
            DebugSettings.disable()
        }
        Log.info(TAG, "ngp_user_ver=" + getSdkVersion())
        Log.debug(TAG, "Logging test preferences at NetflixSdkImpl constructor()")
        AutomationTestParams.logPreferences(gameAppContext.applicationContext)
        if (DebugSettings.enabled) {
            AutomationTestParams.applyAll(gameAppContext.applicationContext)
        }
        initLogging(gameAppContext.applicationContext)
        netflixPlatform = GameServices.getInstance(applicationContext()).netflixPlatform
        // The achievement service hears the platform's initialization, logins and profile changes.
        GameServices.getInstance(applicationContext()).achievementClient
        // The platform has to be assigned first, because EventManager is built from it.
        eventHandlerHolder = EventManager(netflixPlatform)
        // Both profiles start null until a user agent is known.
        sdkState = NetflixSdkState(null, null)
        if (DebugSettings.enabled) {
            registerTestEventHandler()
        }
        Log.debug(TAG, "NetflixSdkImpl constructor done")
    }

    override fun getSdkVersion(): String = "0.11.5+331.0954a4ba"
    override fun getCrashReporterConfig(): CrashReporterConfig =
        CrashReporterProvider.getCrashReporter().getConfig(applicationContext())

    /**
     * Each call registers a new listener before calling initialize(). On success the listener
     * stores the user agent first, because runAuthCheck needs the agent and session that
     * onUserAgentReady sets. It then skips the check if the activity was destroyed in the
     * meantime.
     */
    override fun checkUserAuth(activity: Activity) {
        Log.info(TAG, "checkUserAuth $sessionId")
        // sessionId is null on the first call, before any session has been stored.
        Logger.logEvent(PlayerStateRequested(sessionId))
        NetflixActivityStateManager.onCheckUserAuth(activity)
        netflixPlatform.getServiceManager().getActivityTracker().setCurrentActivity(activity)
        val initializationListener = object : InitializationListener {
            override fun onInitialized(userAgent: UserAgent) {
                Log.info(TAG, "onInitialized")
                onUserAgentReady(userAgent)
                // onUserAgentReady has already run at this point, so the agent and session are
                // kept even when the check is skipped.
                if (ActivityUtils.isDestroyed(activity)) {
                    Log.debug(TAG, "doAuthCheck:: abort, activity $activity destroyed...")
                    return
                }
                runAuthCheck(CheckUserAuthCallback(this@NetflixSdkImpl))
                NetflixSdkUtils.handleIntent(activity.intent)
            }

            override fun onInitializationFailed(status: Status) {
                Log.info(TAG, "onInitializationFailed")
                // Notify the game that init have failed
                gameAppContext.uiNavigator.onSdkInitFailed(status)
            }
        }
        netflixPlatform.addInitializationListener(initializationListener)
        netflixPlatform.initialize()
    }

    /**
     * userAgent may still be null here if platform initialization has not finished. It is passed
     * to the navigator as is.
     */
    override fun showNetflixMenu(activity: Activity, location: Int) {
        Log.info(TAG, "showNetflixUi activity=$activity location=$location")
        NetflixActivityStateManager.onCheckUserAuth(activity)
        gameAppContext.uiNavigator.createMenuView(userAgent, activity, location)
    }

    override fun hideNetflixMenu(activity: Activity) {
        Log.info(TAG, "hideNetflixMenu activity=$activity")
        NetflixActivityStateManager.onCheckUserAuth(activity)
        gameAppContext.uiNavigator.hideNetflixMenu()
    }

    override fun showNetflixAccessButton(activity: Activity) {
        Log.info(TAG, "showNetflixAccessButton activity=$activity")
        showNetflixMenu(activity, 2)
    }

    override fun hideNetflixAccessButton(activity: Activity) {
        Log.info(TAG, "hideNetflixAccessButton activity=$activity")
        hideNetflixMenu(activity)
    }

    /**
     * Parse failures from GenericInGameEvent.fromJson arrive as IllegalArgumentException and are
     * only logged. The info line is written only after the event has been logged.
     */
    override fun sendCLEvent(clTypeName: String, eventDataJson: String) {
        try {
            Logger.logEvent(GenericInGameEvent.fromJson(clTypeName, eventDataJson))
            Log.info(TAG, String.format("sendCLEvent %s json : %s", clTypeName, eventDataJson))
        } catch (e: IllegalArgumentException) {
            Log.error(TAG, e.message!!)
        }
    }

    override fun logInGameEvent(inGameEvent: InGameEvent) {
        try {
            Logger.logEvent(GenericInGameEvent.fromEvent(inGameEvent))
            Log.info(TAG, String.format("logInGameEvent %s class: %s", inGameEvent.getName(), inGameEvent))
        } catch (e: IllegalArgumentException) {
            Log.error(TAG, e.message!!)
        }
    }

    override fun leaveBreadcrumb(message: String) {
        CrashReporterProvider.getCrashReporter().leaveBreadcrumb(message)
    }

    /**
     * Joins the parts that are not null with underscores. For example, language en, country US and
     * variant null give en_US, and language null with country US gives US. Only null is skipped,
     * so an empty language with country US gives _US. A null locale gives an empty string.
     * hasPrevious stops a separator from leading the text.
     */
    override fun setLocale(locale: Locale?) {
        Log.info(TAG, "setLocale " + locale?.language)
        val localeText = if (locale == null) {
            ""
        } else {
            val builder = StringBuilder()
            var hasPrevious = false
            val language = locale.language
            if (language != null) {
                builder.append(language)
                hasPrevious = true
            }
            val country = locale.country
            if (country != null) {
                if (hasPrevious) {
                    builder.append("_")
                }
                builder.append(country)
                hasPrevious = true
            }
            val variant = locale.variant
            if (variant != null) {
                if (hasPrevious) {
                    builder.append("_")
                }
                builder.append(variant)
            }
            builder.toString()
        }
        Logger.addContext(GameTextLocale(localeText))
    }

    /**
     * The exception is reported to both the crash reporter and LoggingManager.
     */
    override fun logHandledException(throwable: Throwable) {
        CrashReporterProvider.getCrashReporter().logHandledException(throwable)
        LoggingManager.logHandledException(throwable)
    }

    /**
     * These factories serve the lazy getters in NetflixSdkComponentsImpl. Stats, leaderboards and
     * cloud save get a logger plus this core. Player identity is built from a GameServices
     * repository, and messaging gets this core, a repository and a PushMessageLogger.
     */
    fun createStats(): Stats = NetflixStats(StatLogger, this)
    fun createLeaderboards(): Leaderboards = LeaderboardsImpl(LeaderboardEventLogger, this)
    fun createPlayerIdentity(): NetflixPlayerIdentity =
        PlayerIdentityProvider(GameServices.getInstance(applicationContext()).getPlayerIdentityRepository())
    fun createCloudSave(): CloudSave = CloudSaveImpl(DefaultCloudSaveLogger, this)
    fun createMessaging(): NetflixMessaging = NetflixMessagingImpl(
        this,
        GameServices.getInstance(applicationContext()).getMessagingRepository(),
        com.netflix.msl.io.PushMessageLogger()
    )

    fun addEventHandler(handler: NetflixSdkEventHandler) {
        eventHandlerHolder.addHandler(handler)
    }

    /**
     * Requires onUserAgentReady to have run. userAgent, sessionHandle and listener are unwrapped
     * with !!, so a null one throws NullPointerException. AuthFlowUtils.useAlternateFlow chooses
     * between the two checkers, which take the same arguments, and the listener is handed to the
     * chosen one.
     */
    fun runAuthCheck(listener: BaseGameHandler.UserAuthCallback?) {
        val context = applicationContext()
        val gameContext = gameAppContext
        val netflixPlatform = netflixPlatform
        val userAgent = userAgent!!
        val session = sessionHandle!!
        val checker: BaseGameHandler = if (AuthFlowUtils.useAlternateFlow(context)) {
            AlternateUserAuthChecker(context, gameContext, netflixPlatform, userAgent, session)
        } else {
            DefaultUserAuthChecker(context, gameContext, netflixPlatform, userAgent, session)
        }
        checker.checkUserAuth(listener!!)
    }

    /**
     * Null until onUserAgentReady has stored a session.
     */
    private val sessionId: String?
        get() {
            val session = sessionHandle
                ?: return null
            return session.getId()
        }
    private fun applicationContext(): Context = gameAppContext.applicationContext

    /**
     * The agent and session are refreshed on every initialization. sdkReady lets the rest run only
     * the first time, so the notification observer and the user status listener are attached once
     * and are not repeated by later checkUserAuth calls.
     */
    private fun onUserAgentReady(userAgent: UserAgent) {
        this.userAgent = userAgent
        sessionHandle = netflixPlatform.getServiceManager().getService(GameSession::class.java)
        if (!sdkReady) {
            return
        }
        sdkReady = false
        // The unlock popups, started once.
        NotificationSourceObserver().attach(netflixPlatform.getAppComponents().getStateTracker(), applicationContext())
        // The first state is built here without notifying handlers. Only later changes go out
        // through sendUserStateChange.
        sdkState = NetflixSdkUtils.createNewSdkState(userAgent, sdkState)
        userAgent.addListener(createUserStatusListener())
    }

    private fun createUserStatusListener(): UserStatusListener {
        return object : UserStatusListener {
            override fun onLogin() {}
            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                // Any throwable from hiding the menu is caught and logged, so the logout is still
                // reported.
                try {
                    gameAppContext.uiNavigator.hideNetflixMenu()
                } catch (throwable: Throwable) {
                    Log.logThrowable(TAG, throwable, "Failed hideNetflixMenu!")
                }
                // An MSL logout is reported only when the configuration asks for it. Every other
                // reason is always reported.
                if (logoutReason == UserAgent.LogoutReason.MSL &&
                    !netflixPlatform.getServiceManager().getConfiguration().shouldReportMslLogout()
                ) {
                    Log.info(TAG, "onLogout not sending logoutReason=$logoutReason")
                    return
                }
                sendUserStateChange("OnLogout $logoutReason")
            }

            override fun onProfileChange(success: Boolean) {
                // A failed profile switch sends nothing. A successful one first broadcasts the new
                // state, then tells the session, if present, passing null.
                if (!success) {
                    return
                }
                sendUserStateChange("onProfileChange")
                val session = sessionHandle
                session?.onProfileChanged(null)
            }
        }
    }

    /**
     * Called from the auth callback, logout and profile change. Each call replaces sdkState before
     * handing it to EventManager.
     */
    private fun sendUserStateChange(reason: String?) {
        Log.info(TAG, "onSdkReady send onUserStateChange - reason=$reason")
        val agent = userAgent ?: throw IllegalArgumentException("You should never call this before userAgent init")

        sdkState = NetflixSdkUtils.createNewSdkState(agent, sdkState)
        eventHandlerHolder.onUserStateChange(sdkState)
    }

    /**
     * Only registered when DebugSettings is enabled. Each SDK event is copied into EventSink under
     * its callback name, with a JSON payload for user state changes.
     */
    private fun registerTestEventHandler() {
        val handler = object : NetflixSdkEventHandler {
            override fun onNetflixUiHidden() {
                Log.debug(TAG, "automation test handler received onNetflixUiHidden")
                EventSink.logEvent(applicationContext(), "onNetflixUiHidden", null)
            }

            override fun onNetflixUiVisible() {
                Log.debug(TAG, "automation test handler received onNetflixUiVisible")
                EventSink.logEvent(applicationContext(), "onNetflixUiVisible", null)
            }

            override fun onUserStateChange(sdkState: NetflixSdkState) {
                Log.debug(TAG, "automation test handler received onUserStateChange")
                EventSink.logEvent(applicationContext(), "onUserStateChange", sdkStateToJson(sdkState))
            }
        }
        Log.debug(TAG, "register testEventHandler")
        addEventHandler(handler)
    }

    companion object {
        private const val TAG = "nf_nfgSdk"

        /**
         * Returns null if a put fails, and that null becomes the EventSink payload.
         */
        private fun sdkStateToJson(state: NetflixSdkState): JSONObject? {
            return try {
                val jsonObject = JSONObject()
                jsonObject.put("currentProfile", state.currentProfile)
                jsonObject.put("previousProfile", state.previousProfile)
                jsonObject
            } catch (ignored: org.json.JSONException) {
                null
            }
        }

        /**
         * LoggingManager is given the DebugSettings flag and an AndroidLoggingBackend bound to the
         * application context.
         */
        private fun initLogging(context: Context) {
            val logAction = AndroidLoggingBackend(context)
            LoggingManager.init(DebugSettings.enabled, logAction)
        }

        /**
         * A static entry point that lets CheckUserAuthCallback reach the private
         * sendUserStateChange on a given core.
         */
        @JvmStatic
        fun notifyUserStateChange(sdk: NetflixSdkImpl, reason: String?) {
            sdk.sendUserStateChange(reason)
        }
    }
}
