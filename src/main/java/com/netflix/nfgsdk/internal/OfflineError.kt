/*
 * Decides the authentication outcome for a game session while the device is offline, using only
 * the user's sign-in state and the locally kept offline token. A signed-in user with a valid token
 * is reported to the callback as OK. An expired token, or any other sign-in state, is sent to the
 * UI navigator as a failure status instead.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.session.GameSession

internal class OfflineError(context: Context, gameAppContext: PlatformClientContext, netflixPlatform: NetflixPlatform, userAgent: UserAgent, gameSession: GameSession) : BaseGameHandler(context, gameAppContext, netflixPlatform, userAgent, gameSession) {

    /**
     * The callback is called only on the valid-token path, so callers must not wait on it for the
     * other outcomes.
     */
    override fun checkUserAuth(callback: BaseGameHandler.UserAuthCallback) {
        Log.verbose("nf_nfgSdkAuth", "checkUserAuth offline " + userAgent.userState)
        when (userAgent.userState) {
            // Both signed-in states are handled the same way here; no profile selection is
            // attempted while offline.
            UserAgent.UserState.SignedIn, UserAgent.UserState.SignedInForceSelectProfile -> if (gameSession.isOfflineTokenValid()) {
                Log.debug("nf_nfgSdkAuth", "checkUserAuth offline. OfflineAlreadyLoggedIn.")
                callback.onCheckUserAuth(StatusCode.OK, "OfflineAlreadyLoggedIn")
            } else {
                Log.warn("nf_nfgSdkAuth", "checkUserAuth offline. OfflineTokenExpired")
                // The callback is not invoked on this path; the expired-token status goes only to
                // the UI navigator.
                gameAppContext.uiNavigator.onOfflineTokenExpired(Statuses.NGP_OFFLINE_TOKEN_EXPIRED)
            }
            else -> {
                // Every other state, such as NotSignedIn, ends here with the NO_CONNECTIVITY
                // status.
                Log.warn("nf_nfgSdkAuth", "checkUserAuth offline. SdkInitFailed.")
                gameAppContext.uiNavigator.onSdkInitFailed(Statuses.NO_CONNECTIVITY)
            }
        }
    }
}
