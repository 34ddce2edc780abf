/*
 * Keeps the game session's state for the signed-in profile: a random session id, a cached offline
 * token, and a force-logout flag persisted as an int preference. checkNgpAccess reads the token
 * and profile on the calling thread, sends the mutation on an IO coroutine, and posts the outcome
 * back through the agent's handler, where the force-logout flag is written before the callback
 * runs. A logout reported by UserAgent and a profile change both clear the flag. A profile change
 * also replaces the session id and clears the offline token.
 */
package com.netflix.nfgsdk.internal.h

import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.network.request.priority.RequestPriority
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentHelper
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessMutation
import com.netflix.nfgsdk.internal.offline.NgpOfflineTokenAgent
import com.netflix.nfgsdk.internal.session.GameSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The game-session agent. It checks the signed-in profile's access with the server
 * (NgpCheckAccess, with the profile's gamer access token and the offline token); the answer goes
 * to the caller through ForwardingGameAccessCallback, which first hands it to this session. A
 * denial asking for a logout is remembered until the user logs out, so the next auth check logs
 * the user out. The session id changes with the profile.
 */
class GameSessionImpl(clientContext: PlatformClientContext, dependencies: List<String>) :
    ServiceAgent(clientContext, dependencies), GameSession, NgpOfflineTokenAgent {
    override val name = "session"

    /**
     * Reloaded with the context before every read (checkNgpAccess and isOfflineTokenValid), so no
     * caller relies on what it held before.
     */
    private val offlineToken = OfflineToken()

    /**
     * Volatile, so a new id set in onProfileChanged on one thread is seen by getId callers on
     * others. The first id is made when the agent is built.
     */
    @Volatile
    private var sessionId = UUID.randomUUID().toString()

    /**
     * Looked up on first use, not at construction. The !! makes a missing UserAgent throw at that
     * first use.
     */
    private val userAgent: UserAgent by lazy { getAgentRepository().getAgent(UserAgent::class.java)!! }

    /**
     * The logout listener is registered before init is reported complete, so any logout after init
     * clears the force-logout flag.
     */
    override fun doInit() {
        userAgent.addListener(object : UserStatusListener {
            override fun onLogin() {}

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                // The logout has happened, so the flag is reset and the next auth check does not
                // log out again.
                setForceLogout(false)
            }

            override fun onProfileChange(success: Boolean) {}
        })
        initCompleted(Statuses.OK)
    }

    /**
     * getId and getUserSessionId return the same value, which changes only in onProfileChanged.
     */
    override fun getId(): String = sessionId

    override fun getUserSessionId(): String = sessionId

    override fun onProfileChanged(profile: UserProfile?) {
        // A null profile is logged as the user agent's current profile.
        Log.d(TAG, "onProfileChanged ${profile ?: userAgent.currentProfile}")
        sessionId = UUID.randomUUID().toString()
        // The offline token and the force-logout flag are cleared along with the new id, so
        // neither carries into the new profile's session.
        clearOfflineToken()
        setForceLogout(false)
    }

    override fun checkNgpAccess(callback: GameAccessCallback) {
        offlineToken.load(getContext())
        // An empty stored token is sent as null rather than as an empty string.
        val ngpToken = offlineToken.token.ifEmpty { null }
        // The profile and repository are read before the coroutine starts, so the request uses the
        // profile that was current at the call even if it changes while the mutation runs.
        val profile = userAgent.currentProfile
        val repository = userAgent.graphQLRepository()
        // The scope is not stored anywhere, so nothing shown here cancels this coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                // dataAssertNoErrors throws when the response has GraphQL errors or no data, so
                // those cases also end in the catch below.
                val result = repository.mutate(
                    NgpCheckAccessMutation(ngpToken, profile?.gamerAccessToken),
                    RequestPriority.NORMAL,
                    profile?.profileGuid,
                    false
                ).dataAssertNoErrors.ngpCheckAccess
                toResponse(result)
            } catch (e: Exception) {
                Log.w(TAG, "checkNgpAccess failed: $e")
                val status = UserAgentHelper.statusFor(e, StatusCode.NETWORK_ERROR)
                // Posted to the agent's handler like the success path, so the callback always runs
                // on that handler's thread. return@launch skips the success post.
                getHandler().post { ForwardingGameAccessCallback(callback, this@GameSessionImpl).onError(status) }
                return@launch
            }
            getHandler().post {
                // The flag is written before the callback, so code reacting to the answer already
                // sees shouldForceLogout. For example, a denialCode of FORCE_LOGOUT stores 1,
                // while an access answer has a null accessDenied, which is not in the set, and
                // stores 0, clearing any flag from an earlier check.
                setForceLogout(response.accessDenied?.denialCode in LOGOUT_ACTIONS)
                ForwardingGameAccessCallback(callback, this@GameSessionImpl).onSuccess(response)
            }
        }
    }

    /**
     * A flag that was never stored reads as the default 0, so only a stored 1 counts as true.
     */
    override fun shouldForceLogout(): Boolean = PreferenceUtils.getIntPref(getContext(), PREF_FORCE_LOGOUT, 0) == 1

    override fun isOfflineTokenValid(): Boolean {
        // Reloads first, so a token stored or cleared since the last call is seen.
        offlineToken.load(getContext())
        return offlineToken.isValid()
    }

    override fun clearOfflineToken() {
        offlineToken.clear(getContext())
    }

    /**
     * This and the following lifecycle and SDK-state hooks only log, and the session keeps no
     * state about them.
     */
    override fun onAppBackground() {
        Log.d(TAG, "onAppBackground")
    }

    override fun onAppForeground() {
        Log.d(TAG, "onAppForeground")
    }

    override fun onNetflixUiVisible() {
        Log.d(TAG, "onNetflixUiVisible")
    }

    override fun onNetflixUiHidden() {
        Log.d(TAG, "onNetflixUiHidden")
    }

    override fun onUserStateChange(sdkState: NetflixSdkState) {
        Log.d(TAG, "onUserStateChange")
    }

    private fun setForceLogout(forceLogout: Boolean) {
        // Stored as 1 or 0 in preferences, so the flag outlives the process until a logout or
        // profile change resets it.
        PreferenceUtils.putIntPref(getContext(), PREF_FORCE_LOGOUT, if (forceLogout) 1 else 0)
    }

    companion object {
        private const val TAG = "nf_gameSession"
        private const val PREF_FORCE_LOGOUT = "nf_ngp_force_logout"

        /** The denial actions after which the user is logged out. */
        private val LOGOUT_ACTIONS = setOf("FORCE_LOGOUT", "LOGOUT_SUGGESTED")

        /**
         * The server's answer: access (with the renewed token, the offline token and a limit
         * reached) or a denial; neither is an INTERNAL_ERROR.
         */
        @JvmStatic
        fun toResponse(result: NgpCheckAccessMutation.NgpCheckAccess?): GameAccessResponse {
            // A null result leaves both fragments null and gives INTERNAL_ERROR. Access is checked
            // first, so it would win if both were set.
            val access = result?.onNGPAccess
            val denied = result?.onNGPAccessDeniedError
            return when {
                // Each of the access fields may be null and is passed on as null, and a missing
                // limit error gives a null LimitError.
                access != null -> GameAccessResponse(
                    Statuses.OK,
                    access.renewedAccessToken?.token,
                    access.limits.onNGPLimits?.ngpToken,
                    null,
                    access.limits.onNGPLimitsExceededError?.let {
                        GameAccessResponse.LimitError(it.reason?.rawValue, it.localizedString?.value)
                    }
                )
                // A denial still carries Statuses.OK because the call itself worked. The denial
                // travels in AccessDenied, holding the action's raw value and the localized
                // message.
                denied != null -> GameAccessResponse(
                    Statuses.OK,
                    null,
                    null,
                    GameAccessResponse.AccessDenied(denied.action.rawValue, denied.localizedString?.value),
                    null
                )
                else -> GameAccessResponse(NetflixStatus(StatusCode.INTERNAL_ERROR), null, null, null, null)
            }
        }
    }
}
