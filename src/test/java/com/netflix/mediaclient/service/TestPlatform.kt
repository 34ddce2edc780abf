/*
 * Builds a NetflixPlatform over a test client context and gives the tests blocking helpers. start
 * initializes the platform and waits for it; signIn adds a password login and a profile selection;
 * checkUserAuth and checkAccess start the SDK's checks. RecordingUi and the events list collect
 * what the SDK shows and what the user agent's listeners hear. await is the only place where time
 * passes: it runs the main looper until a condition holds or 20 seconds have passed.
 * installOtherApp adds a second signed package whose content provider keeps shared stores in a
 * static map.
 */
package com.netflix.mediaclient.service

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import com.google.gson.Gson
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.network.NetworkAgent
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.BaseGameHandler
import com.netflix.nfgsdk.internal.DefaultUserAuthChecker
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.h.GameAccessCallback
import com.netflix.nfgsdk.internal.session.GameSession
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * For the sign-in tests: a platform (as the SDK creates it, with a test client context since
 * GameAppContext cannot be built here) whose endpoint is the game server stand-in that
 * server.GameServerPath started, a UI that records what the SDK asks of it, and the shared
 * stores of another app.
 */
class TestPlatform {
    val context: Context = RuntimeEnvironment.getApplication()
    val ui = RecordingUi()
    val clientContext = TestClientContext(context, ui)
    val platform = NetflixPlatform(clientContext)
    /**
     * A CopyOnWriteArrayList, so a test can iterate over it while listener events are being added.
     */
    val events = CopyOnWriteArrayList<String>()

    /**
     * Looked up on every read and asserted non-null, so it throws if read before the platform has
     * registered the service.
     */
    val userAgent: UserAgent get() = platform.serviceManager.getService(UserAgent::class.java)!!
    val session: GameSession get() = platform.serviceManager.getService(GameSession::class.java)!!

    /** Initializes the platform; the user agent once all agents are ready. */
    fun start(): UserAgent {
        var ready: UserAgent? = null
        var failed: Status? = null
        platform.addInitializationListener(object : InitializationListener {
            override fun onInitialized(userAgent: UserAgent) {
                ready = userAgent
            }

            override fun onInitializationFailed(status: Status) {
                failed = status
            }
        })
        platform.initialize()
        // Waits for either outcome; check then turns a failure into an IllegalStateException that
        // carries the status.
        await("platform initialized") { ready != null || failed != null }
        check(failed == null) { "initialization failed: $failed" }
        // The recording listener is added only after initialization, so nothing from start-up
        // reaches events.
        ready!!.addListener(object : UserStatusListener {
            override fun onLogin() {
                events += "login"
            }

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                events += "logout $logoutReason"
            }

            override fun onProfileChange(success: Boolean) {
                events += "profileChange $success"
            }
        })
        return ready!!
    }

    fun stop() {
        // Stops the network manager only if the network agent exists and is initialized, then
        // clears the static provided platform so the next test starts without one.
        platform.agentProvider.getAgent(NetworkAgent::class.java)?.takeIf { it.isInitialized }?.networkManager()?.stop()
        // Field.set with a null receiver writes the static field.
        providedPlatform().set(null, null)
    }

    /** Makes this platform the one the SDK's screens wait for (NetflixPlatformProvider). */
    fun provide() {
        providedPlatform().set(null, platform)
    }

    /**
     * Reflection on NetflixPlatformProvider's declared static field netflixPlatform; isAccessible
     * lets the test write it even though it is not public.
     */
    private fun providedPlatform() = NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }

    /** Runs the SDK's auth check (the default one); what it reports is added to the list. */
    fun checkUserAuth(results: MutableList<Pair<StatusCode, String?>> = CopyOnWriteArrayList()): MutableList<Pair<StatusCode, String?>> {
        // Builds a new DefaultUserAuthChecker on each call. Reports may arrive before it returns
        // or later, so the list is concurrent, and the same list can be passed in to gather
        // reports from several checks.
        DefaultUserAuthChecker(context, clientContext, platform, userAgent, session).checkUserAuth(object : BaseGameHandler.UserAuthCallback {
            override fun onCheckUserAuth(statusCode: StatusCode, logReason: String?) {
                results += statusCode to logReason
            }
        })
        return results
    }

    /** Asks the session for an access check whose answer nobody waits for. */
    fun checkAccess() {
        // Both callbacks do nothing; tests see the result through the session's state and the
        // server's received requests.
        session.checkNgpAccess(object : GameAccessCallback {
            override fun onSuccess(response: GameAccessResponse?) {}
            override fun onError(status: Status?) {}
        })
    }

    /** Signs in with the stand-in's password, then selects the profile unless it is null. */
    fun signIn(profileGuid: String? = "owner", pin: String? = null): UserAgent {
        val userAgent = start()
        val login = Result()
        userAgent.loginUser(LoginParams("player@example.com", "secret"), login)
        assertTrue(login.await().isSuccess())
        // A null profileGuid stops after the login, with the user signed in but no profile chosen.
        if (profileGuid != null) {
            val selected = Result()
            userAgent.selectProfile(profileGuid, pin, selected)
            assertTrue(selected.await().isSuccess())
        }
        return userAgent
    }

    /**
     * Runs the main looper (where the agents and Volley deliver) until the condition holds; what
     * a task run there throws is thrown here.
     */
    fun await(what: String, condition: () -> Boolean) {
        // Uses a wall-clock limit, since work on other threads, such as network requests, can
        // finish at any moment between looper runs.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // idle runs every task queued on the main looper right now, and an exception thrown by
            // a task comes out of here.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // A short sleep lets other threads post their results before the looper runs again.
            Thread.sleep(5)
        }
    }

    /** A user agent callback that keeps the status it is given. */
    inner class Result : UserAgentCallback() {
        /**
         * Volatile because a callback may set it on another thread while await is polling it.
         */
        @Volatile
        var status: Status? = null
        var localizedError: String? = null

        override fun onLoginComplete(status: Status) {
            this.status = status
        }

        override fun onLogoutComplete(status: Status, error: String?) {
            this.status = status
        }

        override fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, localizedError: String?) {
            // localizedError is stored before status, so once the volatile status is seen the
            // error is visible too.
            this.localizedError = localizedError
            this.status = status
        }

        fun await(): Status {
            // This call resolves to TestPlatform.await, since this method takes no arguments; a
            // timeout throws from check.
            await("user agent callback") { status != null }
            return status!!
        }
    }

    /**
     * Installs another app carrying the SDK, with its shared stores; its stores are returned. It is
     * signed with this app's key unless [key] says otherwise.
     */
    fun installOtherApp(packageName: String = OTHER_APP, key: String = APP_KEY): MutableMap<String, String> {
        val authority = "$packageName.provider"
        // This app's own signatures are set to APP_KEY so both packages have keys to compare; with
        // the default key, the two apps match.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures = arrayOf(Signature(APP_KEY))
        // The package exports a provider at the authority packageName.provider, with SharedStores
        // as its class.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            signatures = arrayOf(Signature(key))
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
            providers = arrayOf(ProviderInfo().apply {
                this.authority = authority
                this.packageName = packageName
                name = SharedStores::class.java.name
                exported = true
            })
        })
        // SharedStores.values is static, so it is cleared here to drop whatever an earlier test or
        // install left behind.
        SharedStores.values.clear()
        // Robolectric creates the provider and registers it for the authority, so content resolver
        // calls to it reach SharedStores.
        Robolectric.setupContentProvider(SharedStores::class.java, authority)
        // The live static map is returned, so writes made by the test and by the SDK are seen on
        // both sides.
        return SharedStores.values
    }

    /**
     * Records each call as its name plus the argument the tests compare, in the order the calls
     * are made.
     */
    class RecordingUi : SdkUiApi {
        val calls = CopyOnWriteArrayList<String>()

        override fun onSdkInitFailed(status: Status) {
            calls += "onSdkInitFailed ${status.statusCode}"
        }

        override fun onOfflineTokenExpired(status: Status) {
            calls += "onOfflineTokenExpired ${status.statusCode}"
        }

        override fun launchErrorActivityForStatus(status: Status) {
            calls += "launchErrorActivityForStatus ${status.statusCode}"
        }

        override fun showProfileGate(reason: ProfileGateReason) {
            calls += "showProfileGate $reason"
        }

        override fun showLoginPasswordUi() {
            calls += "showLoginPasswordUi"
        }

        override fun createMenuView(userAgent: UserAgent?, activity: android.app.Activity, location: Int) {
            calls += "createMenuView $location"
        }

        override fun hideNetflixMenu() {
            calls += "hideNetflixMenu"
        }
    }

    /**
     * Gives a fixed creation time of 0 and a fixed unique id, and a new Gson on every call.
     */
    class TestClientContext(private val context: Context, private val ui: SdkUiApi) : PlatformClientContext {
        override fun getGson(): Gson = Gson()
        override fun getContext(): Context = context
        override fun getCreatedAtMillis(): Long = 0L
        override fun getUniqueId(): String = "unique-1"
        override fun getUiNavigator(): SdkUiApi = ui
    }

    /** Another app's content provider with the shared stores: one row, a column per store. */
    class SharedStores : ContentProvider() {
        override fun onCreate(): Boolean = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
            // The cursor's columns are the projection; a column for a store that was never written
            // holds null.
            val cursor = MatrixCursor(projection)
            // projection must be non-null; the single row holds the value of each requested store.
            cursor.addRow(projection!!.map { values[it] }.toTypedArray())
            return cursor
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
            // Every key in the ContentValues is copied into the static map; Companion.values is
            // written out because the parameter named values hides it.
            values!!.keySet().forEach { Companion.values[it] = values.getAsString(it) }
            // Always reports one row updated.
            return 1
        }

        override fun getType(uri: Uri): String? = null
        /**
         * Only query and update act on the map; insert and delete change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

        companion object {
            val values: MutableMap<String, String> = ConcurrentHashMap()
        }
    }

    companion object {
        /**
         * OTHER_APP is the default package for installOtherApp, and APP_KEY is the default
         * signature both apps carry.
         */
        const val OTHER_APP = "com.example.othergame"
        const val APP_KEY = "0a0b0c"
    }
}
