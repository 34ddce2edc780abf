/*
 * Starts from the configuration stored on the device, then fetches a fresh one off the main thread
 * using the device's maker, model and API level. A fresh configuration is kept and stored when it
 * arrives. The agent reports success on its handler either way. Once that report is queued, the
 * same coroutine fetches the synthetic allocations. Until a fetched configuration lands, the
 * getters answer from the stored copy.
 */
package com.netflix.mediaclient.service.config

import android.content.pm.PackageManager
import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.allocation.SyntheticAllocationFetcher
import com.netflix.nfgsdk.internal.config.ConfigFetcher
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.b.AndroidSdkConfigParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The configuration agent: the SDK's remote configuration (SSO and shared logout switched off, the
 * apps whose SSO tokens are revoked), fetched at start and kept for the starts where the server
 * cannot be reached, then the synthetic test allocations (the test-allocations context); and
 * whether the game hears logouts the message-security layer asks for (the app's manifest
 * meta-data com.netflix.nfgsdk.reportMslLogout).
 */
class ConfigAgent(clientContext: PlatformClientContext, dependencies: List<String>) :
    ServiceAgent(clientContext, dependencies) {
    override val name = "configuration"

    /**
     * Written on the handler thread and read by the getters from any thread; null until a
     * configuration is stored or fetched.
     */
    @Volatile
    private var config: NgpSdkConfigQuery.AndroidSdkConfig? = null

    /**
     * Ends when the fetch does: with the fetched configuration, else with the stored one. A
     * failed fetch does not fail the agent.
     */
    override fun doInit() {
        // A stored string that Gson cannot parse throws here, which start turns into a failed
        // agent; with nothing stored, config stays null.
        config = PreferenceUtils.getString(getContext(), PREF_CONFIG, null)?.let {
            getClientContext().getGson().fromJson(it, NgpSdkConfigQuery.AndroidSdkConfig::class.java)
        }
        val params = AndroidSdkConfigParams(
            manufacturer = Optional.Present(Build.MANUFACTURER),
            modelName = Optional.Present(Build.MODEL),
            osApi = Optional.Present(Build.VERSION.SDK_INT)
        )
        // Looked up before the coroutine starts, so a missing network agent fails doInit at once
        // through start.
        val repository = getRequestContext().graphQLRepository()
        CoroutineScope(Dispatchers.IO).launch {
            // A thrown error and a null result both leave fetched null, which keeps the stored
            // configuration.
            val fetched = try {
                ConfigFetcher(params, repository).fetchConfig()?.androidSdkConfig
            } catch (e: Exception) {
                Log.w(TAG, "fetchConfig failed, keeping the stored configuration: $e")
                null
            }
            // Back on the handler, so the field write, the preference write and initCompleted
            // happen on the agent's thread in that order.
            getHandler().post {
                if (fetched != null) {
                    config = fetched
                    PreferenceUtils.putString(getContext(), PREF_CONFIG, getClientContext().getGson().toJson(fetched))
                }
                Log.d(TAG, "configuration $config")
                initCompleted(Statuses.OK)
            }
            SyntheticAllocationFetcher(getContext(), repository).fetchSyntheticAllocations()
        }
    }

    fun isSsoFlowDisabled(): Boolean = config?.isSsoDisabled == true

    fun isSharedLogoutDisabled(): Boolean = config?.isSharedLogoutDisabled == true

    /**
     * Null entries are dropped; for example, [a, null] gives [a], and no configuration gives an
     * empty list.
     */
    fun getSsoRevokedAppPackages(): List<String> = config?.ssoRevokedAppPackages?.filterNotNull() ?: emptyList()

    /**
     * Read from the manifest on each call; missing meta-data, a missing key or a
     * NameNotFoundException all give false.
     */
    fun shouldReportMslLogout(): Boolean {
        return try {
            getContext().packageManager.getApplicationInfo(getContext().packageName, PackageManager.GET_META_DATA)
                .metaData?.getBoolean("com.netflix.nfgsdk.reportMslLogout", false) == true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private companion object {
        const val TAG = "nf_config_agent"
        const val PREF_CONFIG = "nf_sdk_config"
    }
}
