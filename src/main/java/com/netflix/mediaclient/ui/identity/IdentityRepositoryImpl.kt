/*
 * Implements IdentityRepository on top of the UserAgent, reached through the platform provider's
 * agent-ready listener. Profiles are delivered through a callback. The two handle requests first
 * wait for the agent in userAgent, then build and run CheckHandleAvailabilityRequest or
 * SetHandleRequest with it, and give null if no agent arrives.
 */
package com.netflix.mediaclient.ui.identity

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The handle screen's data from the user agent, once the platform has it: the profiles, and the
 * handle requests sent as the signed-in profile.
 */
class IdentityRepositoryImpl(private val context: Context) : IdentityRepository {
    override fun getProfilesList(onResponse: (status: Status, list: List<UserProfile>, profile: UserProfile?) -> Unit) {
        // Without connectivity it answers at once, before registering any listener, with an empty
        // list and no profile.
        if (!ConnectivityUtils.isConnected(context)) {
            onResponse(Statuses.NO_CONNECTIVITY, emptyList(), null)
            return
        }
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent) {
                    // A null list becomes empty and null entries are dropped; the current profile
                    // can still be null.
                    onResponse(Statuses.OK, agent.allProfiles?.filterNotNull() ?: emptyList(), agent.currentProfile)
                }

                override fun onFailed() {
                    Log.e(TAG, "getProfilesList: no user agent")
                    // This status tells callers the platform was unavailable, as distinct from the
                    // offline case above.
                    onResponse(Statuses.NGP_PLATFORM_NOT_CREATED, emptyList(), null)
                }
            })
    }

    /**
     * When the agent wait fails, null is returned and no request is built.
     */
    override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result? =
        userAgent()?.let { CheckHandleAvailabilityRequest(it, handle).checkAvailability() }

    override suspend fun setHandle(handle: String): SetHandleRequest.Result? =
        userAgent()?.let { SetHandleRequest(it, handle).setHandle() }

    /**
     * suspendCoroutine bridges the ready listener: the coroutine resumes with the agent on
     * success, or with null when onFailed runs.
     */
    private suspend fun userAgent(): UserAgent? = suspendCoroutine { continuation ->
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onReady(agent: UserAgent) {
                    continuation.resume(agent)
                }

                override fun onFailed() {
                    Log.e(TAG, "no user agent for the handle request")
                    continuation.resume(null)
                }
            })
    }

    companion object {
        const val TAG = "IdentityRepository"
    }
}
