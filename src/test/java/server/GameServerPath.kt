/*
 * An ExternalResource that starts a fresh GameServer and a NetworkManager aimed at it, and
 * afterwards stops every manager it built and closes the server. networkAt points the
 * api_hostname_preference preference at a base URL before it builds a manager, and it records each
 * manager for after(). call connects suspend code to the test: the block runs on the IO dispatcher
 * while the test thread pumps the main looper, where responses are delivered.
 */
package server

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.netflix.mediaclient.net.NetworkManager
import com.netflix.mediaclient.service.deviceauth.EndpointRegistryProvider
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * For tests: starts the game server stand-in, points the debug host preference at it and builds
 * the network path over it (NetworkManager with the EndpointRegistryProvider of a test client
 * context, since GameAppContext cannot be built here).
 */
class GameServerPath : ExternalResource() {
    lateinit var server: GameServer
    lateinit var network: NetworkManager
    private val networks = mutableListOf<NetworkManager>()

    val context: Context get() = RuntimeEnvironment.getApplication()

    override fun before() {
        server = GameServer()
        network = networkAt(server.baseUrl())
    }

    override fun after() {
        networks.forEach { it.stop() }
        server.close()
    }

    /** A network path whose endpoint is the given base URL (scheme, host and port). */
    fun networkAt(baseUrl: String): NetworkManager {
        // This is written first because the new manager takes its endpoint from this preference.
        PreferenceUtils.putString(context, "api_hostname_preference", baseUrl)
        return NetworkManager(context, EndpointRegistryProvider(TestClientContext(context))).also { networks += it }
    }

    /**
     * Runs the call off the main thread and runs the main looper, where Volley delivers, until the
     * call ends; its exception is rethrown.
     */
    fun <T> call(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass runs whatever the main looper holds; without it, Volley's deliveries would not
        // run.
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // On timeout the block is not cancelled, and an IllegalStateException ends the test.
        check(result.isCompleted) { "no answer in 20 s" }
        // The deferred is already complete, so await returns at once or rethrows the block's
        // exception.
        return runBlocking { result.await() }
    }

    private class TestClientContext(private val context: Context) : PlatformClientContext {
        private val sdkUi = SdkUiImpl(this)

        override fun getGson(): Gson = Gson()
        override fun getContext(): Context = context
        /**
         * These are fixed values: a creation time of 0 and one unique id for every client.
         */
        override fun getCreatedAtMillis(): Long = 0L
        override fun getUniqueId(): String = "unique-1"
        override fun getUiNavigator(): SdkUiApi = sdkUi
    }
}
