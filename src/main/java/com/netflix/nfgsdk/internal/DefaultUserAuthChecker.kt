/*
 * Picks the online or the offline auth check from the device's connectivity at the moment of the
 * call. It passes the caller's callback straight to the chosen checker.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.internal.session.GameSession

/**
 * The auth check: with a connection it runs online (OnlineAuthChecker), without one offline
 * (OfflineError).
 */
internal class DefaultUserAuthChecker(
    private val context: Context,
    gameAppContext: PlatformClientContext,
    netflixPlatform: NetflixPlatform,
    userAgent: UserAgent,
    gameSession: GameSession
) : BaseGameHandler(context, gameAppContext, netflixPlatform, userAgent, gameSession) {

    override fun checkUserAuth(callback: BaseGameHandler.UserAuthCallback) {
        // Connectivity is sampled only once. Unlike AlternateUserAuthChecker, a connection lost
        // during the online check does not trigger an offline retry here.
        val connected = ConnectivityUtils.isConnected(context)
        Log.debug(TAG, "checkUserAuth connected=$connected")
        val checker = if (connected) {
            OnlineAuthChecker(context, gameAppContext, netflixPlatform, userAgent, gameSession)
        } else {
            OfflineError(context, gameAppContext, netflixPlatform, userAgent, gameSession)
        }
        // The chosen checker reports directly to the caller, and this class adds nothing to its
        // result.
        checker.checkUserAuth(callback)
    }

    private companion object {
        const val TAG = "nf_nfgSdkAuth"
    }
}
