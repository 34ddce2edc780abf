/*
 * Runs the online auth check first and falls back to the offline check only when the online one
 * ends with one of four connectivity status codes. Every other result goes straight to the caller
 * unchanged.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.session.GameSession

/**
 * The alternate auth check: always online first (OnlineAuthChecker); when the online check ends
 * for want of a connection, offline (OfflineError).
 */
internal class AlternateUserAuthChecker(
    private val context: Context,
    gameAppContext: PlatformClientContext,
    netflixPlatform: NetflixPlatform,
    userAgent: UserAgent,
    gameSession: GameSession
) : BaseGameHandler(context, gameAppContext, netflixPlatform, userAgent, gameSession) {

    override fun checkUserAuth(callback: BaseGameHandler.UserAuthCallback) {
        // A new online checker is built on each call from the base handler's shared context. Its
        // result arrives through an anonymous callback that decides the next step.
        OnlineAuthChecker(context, gameAppContext, netflixPlatform, userAgent, gameSession)
            .checkUserAuth(object : BaseGameHandler.UserAuthCallback {
                override fun onCheckUserAuth(statusCode: StatusCode, logReason: String?) {
                    if (statusCode in NO_CONNECTION) {
                        Log.debug(TAG, "checkUserAuth online ended with $statusCode, checking offline")
                        // The offline checker gets the caller's own callback, so the caller
                        // receives the offline status in place of the online one.
                        OfflineError(context, gameAppContext, netflixPlatform, userAgent, gameSession).checkUserAuth(callback)
                    } else {
                        callback.onCheckUserAuth(statusCode, logReason)
                    }
                }
            })
    }

    private companion object {
        const val TAG = "nf_nfgSdkAuth"

        /**
         * Adding a status code here sends that online failure to the offline check as well. For
         * example, NET_SOCKET_TIMEOUT_EXCEPTION falls back, while any code not listed is returned
         * as is.
         */
        val NO_CONNECTION = setOf(
            StatusCode.NO_CONNECTIVITY,
            StatusCode.NET_CONNECTION_EXCEPTION,
            StatusCode.NET_UNKNOWN_HOST_EXCEPTION,
            StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
        )
    }
}
