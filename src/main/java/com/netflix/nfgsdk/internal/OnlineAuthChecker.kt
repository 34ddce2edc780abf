/*
 * Decides the authentication outcome for a game session while connected, branching on the user's
 * sign-in state. A signed-out user is sent into the SSO login flow. A signed-in user is first
 * checked for a forced logout, then for a shared logout through an asynchronous check whose
 * boolean result picks the next step. When no logout is needed, a plain signed-in user gets an NGP
 * access check whose response becomes a status code for the callback. A user who must select a
 * profile is shown the profile gate instead. The callback is reached only through that access
 * check.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.errors.ErrorStatusMapper
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.nfgsdk.internal.h.GameAccessCallback
import com.netflix.nfgsdk.internal.session.GameSession

internal class OnlineAuthChecker(context: Context, gameAppContext: PlatformClientContext, netflixPlatform: NetflixPlatform, userAgent: UserAgent, gameSession: GameSession) : BaseGameHandler(context, gameAppContext, netflixPlatform, userAgent, gameSession) {

    /**
     * Turns the access-check result into one status code and passes it to the callback together
     * with the fixed reason string.
     */
    private class NgpAccessResultHandler(private val callback: BaseGameHandler.UserAuthCallback, private val reason: String) : GameAccessCallback {
        override fun onSuccess(e: GameAccessResponse?) {
            // Starts from the response's own status code, or INTERNAL_ERROR when the response or
            // its status is null. Later checks can override it, and the last match wins. A
            // response that carries both accessDenied and limitError ends with the limit-exceeded
            // code.
            var code = e?.status?.statusCode ?: StatusCode.INTERNAL_ERROR
            if (e != null) {
                val e1: GameAccessResponse.AccessDenied? = e.accessDenied
                if (e1 != null) {
                    code = ErrorStatusMapper.limitStatus(e1.denialCode, e1.denialReason).statusCode
                }
            }
            if (e != null) {
                val e1: GameAccessResponse.LimitError? = e.limitError
                if (e1 != null) {
                    code = ErrorStatusMapper.limitExceededStatus(e1.limitCode, e1.limitReason).statusCode
                }
            }
            Log.debug("nf_nfgSdkAuth", "checkNgpAccess: onGameCheckAccessSuccess $code")
            callback.onCheckUserAuth(code, reason)
        }

        /**
         * The error status code is forwarded unchanged, with the same reason string as on success.
         */
        override fun onError(status: Status) {
            Log.debug("nf_nfgSdkAuth", "checkNgpAccess: onGameCheckAccessError ${status.statusCode}")
            callback.onCheckUserAuth(status.statusCode, reason)
        }
    }

    /**
     * When a shared logout is requested, the callback is never called on this path.
     */
    private fun checkSharedLogoutAndNgpAccess(callback: BaseGameHandler.UserAuthCallback, reason: String, shouldLogout: Boolean) {
        Log.verbose("nf_nfgSdkAuth", "checkSharedLogoutAndNgpAccess shouldLogout=$shouldLogout")
        if (shouldLogout) {
            userAgent.requestSharedLogout()
        } else {
            gameSession.checkNgpAccess(NgpAccessResultHandler(callback, reason))
        }
    }

    /**
     * Used only for SignedInForceSelectProfile; no path here invokes a callback.
     */
    private fun checkSharedLogoutNoProfile(shouldLogout: Boolean) {
        Log.verbose("nf_nfgSdkAuth", "checkSharedLogoutNoProfile shouldLogout=$shouldLogout")
        if (shouldLogout) {
            userAgent.requestSharedLogout()
        } else {
            Log.verbose("nf_nfgSdkAuth", "checkUserAuth SignedInForceSelectProfile, start profile gate")
            // The profile gate is reached through the UserAgent service from the service manager,
            // not through the injected userAgent.
            netflixPlatform.serviceManager.getService(UserAgent::class.java).uiContext.uiNavigator.showProfileGate(ProfileGateReason.currentProfileIncomplete)
        }
    }

    override fun checkUserAuth(callback: BaseGameHandler.UserAuthCallback) {
        Log.debug("nf_nfgSdkAuth", "checkUserAuth connected " + userAgent.userState)
        when (userAgent.userState) {
            UserAgent.UserState.NotSignedIn -> {
                Log.debug("nf_nfgSdkAuth", "checkUserAuth NotSignedIn. Start login flow...")
                netflixPlatform.serviceManager.getService(UserAgent::class.java).startSsoFlow()
            }
            UserAgent.UserState.SignedIn -> {
                // A forced logout takes priority and skips the shared-logout check and the access
                // check entirely.
                if (gameSession.shouldForceLogout()) {
                    Log.debug("nf_nfgSdkAuth", "force logout performed on SignedIn")
                    userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested, null)
                } else {
                    Log.debug("nf_nfgSdkAuth", "checkUserAuth SignedIn")
                    // The lambda receives the shared-logout decision as it, so the access check
                    // runs only after that asynchronous answer arrives.
                    userAgent.performSharedLogoutCheck {
                        checkSharedLogoutAndNgpAccess(callback, "onlineSignedIn", it)
                    }
                }
            }
            UserAgent.UserState.SignedInForceSelectProfile -> {
                if (gameSession.shouldForceLogout()) {
                    Log.debug("nf_nfgSdkAuth", "force logout performed on SignedInForceSelectProfile")
                    userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NgpAccessDeniedLogoutSuggested, null)

                } else {
                    userAgent.performSharedLogoutCheck {
                        checkSharedLogoutNoProfile(it)
                    }
                }
            }
            else -> {}
        }
    }
}
