/*
 * Each call waits on the platform through NetflixPlatformProvider's agent-ready listeners. It
 * answers through a callback, or, for the auto-login token, through a suspending return. Calls
 * that need the user go through withUserAgent, which answers at once from the held agent and
 * otherwise registers a listener and keeps the agent it gets. withAgent is the one place listeners
 * are registered. A failure there is logged and becomes each caller's fallback answer, mostly the
 * status NGP_PLATFORM_NOT_CREATED with empty or null data. clear drops the held agent, so the next
 * call waits for a ready one again.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.nfgsdk.internal.autologin.AutoLoginStatus
import com.netflix.nfgsdk.internal.autologin.request.AutoLoginTokenRequest
import com.netflix.nfgsdk.internal.graphql.data.models.TokenScope
import com.netflix.nfgsdk.internal.menu.data.AutoLogin
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The menu's data from the platform's agents, once they are ready: the device id (the ESN the
 * menu shows), the versions, the profiles and their selection, logout, and the auto-login token
 * for the web pages. The user agent is kept once had, until clear.
 */
class MenuRepositoryImpl : MenuRepository {
    /**
     * Set only by a successful withUserAgent lookup and reset by clear; while it is set, user
     * calls skip the listener and run synchronously on the caller's thread.
     */
    private var userAgent: UserAgent? = null

    override fun getEsn(onResponse: (esn: String) -> Unit) {
        // When the device-auth agent fails, the callback still runs, with an empty string in place
        // of the id.
        withAgent(DeviceAuthAgent::class.java, { onResponse(it.getDeviceId()) }, { onResponse("") })
    }

    override fun getGameAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * No token scope is named in this code, so the request carries the enum's only value.
     */
    override suspend fun createAutoLoginToken(): AutoLogin.Token? {
        // The callback lookup is bridged into the coroutine: the suspension ends when the user
        // agent is ready or has failed, and a failure ends the whole call with null.
        val agent = suspendCoroutine<UserAgent?> { continuation ->
            withUserAgent({ continuation.resume(it) }, { continuation.resume(null) })
        } ?: return null
        val result = AutoLoginTokenRequest(agent, TokenScope.UNKNOWN__).execute()
        Log.d(TAG, "createAutoLoginToken ${result.status}")
        // A token comes back only when the status is Ok and the result carries one; any other
        // status, or Ok without a token, gives null.
        return if (result.status == AutoLoginStatus.Ok) result.token?.let { AutoLogin.Token(it) } else null
    }

    override fun getNgpUserVersion(): String = DeviceUtils.sdkVersion()

    /**
     * The second callback value is the logout's error text from the user agent, or null when no
     * agent could be had.
     */
    override fun logout(onResponse: (status: Status, guid: String?) -> Unit) {
        withUserAgent({
            it.logoutUser(object : UserAgentCallback() {
                override fun onLogoutComplete(status: Status, error: String?) {
                    onResponse(status, error)
                }
            })
        }, { onResponse(Statuses.NGP_PLATFORM_NOT_CREATED, null) })
    }

    override fun getProfilesList(onResponse: (status: Status, list: List<UserProfile>, selectedProfile: UserProfile?) -> Unit) {
        withUserAgent({
            // The status is OK whenever an agent exists; a null list becomes empty and null
            // entries are dropped, so the menu never sees nulls in the list.
            onResponse(Statuses.OK, it.allProfiles?.filterNotNull() ?: emptyList(), it.currentProfile)
        }, { onResponse(Statuses.NGP_PLATFORM_NOT_CREATED, emptyList(), null) })
    }

    override fun refreshProfiles(onResponse: (status: Status) -> Unit) {
        withUserAgent({
            it.refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
                override fun onRefreshComplete(userAccountLeaf: AccountData?, status: Status) {
                    onResponse(status)
                }
            })
        }, { onResponse(Statuses.NGP_PLATFORM_NOT_CREATED) })
    }

    override fun selectProfile(profileGuid: String, pin: String?, onResponse: (status: Status, guid: UserProfile?) -> Unit) {
        withUserAgent({ agent ->
            agent.selectProfile(profileGuid, pin, object : UserAgentCallback() {
                override fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, localizedError: String?) {
                    // The profile passed back is the agent's current one, read once the change
                    // completes, whatever the status.
                    onResponse(status, agent.currentProfile)
                }
            })
        }, { onResponse(Statuses.NGP_PLATFORM_NOT_CREATED, null) })
    }

    override fun clear() {
        userAgent = null
    }

    private fun withUserAgent(onReady: (UserAgent) -> Unit, onFailed: () -> Unit) {
        userAgent?.let { return onReady(it) }
        withAgent(UserAgent::class.java, {
            userAgent = it
            onReady(it)
        }, onFailed)
    }

    private fun <T : Agent> withAgent(agentClass: Class<T>, onReady: (T) -> Unit, onFailed: () -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(agentClass, object : AgentReadyListener<T> {
            override fun onReady(agent: T) = onReady(agent)

            override fun onFailed() {
                Log.e(TAG, "${agentClass.simpleName} not ready")
                onFailed()
            }
        })
    }

    companion object {
        const val TAG = "MenuRepository"
    }
}
