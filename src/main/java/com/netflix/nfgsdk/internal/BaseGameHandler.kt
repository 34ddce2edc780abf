/*
 * Base for game handlers that keeps shared platform, user agent and session collaborators for
 * subclasses. Each subclass checks user authentication and reports a status code and an optional
 * reason through UserAuthCallback. The context parameter is not stored.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.session.GameSession

abstract class BaseGameHandler(
    context: Context,
    protected val gameAppContext: PlatformClientContext,
    protected val netflixPlatform: NetflixPlatform,
    protected val userAgent: UserAgent,
    protected val gameSession: GameSession
) {
    /**
     * Subclasses report the result through the callback.
     */
    abstract fun checkUserAuth(callback: UserAuthCallback)
    /**
     * logReason is nullable, so a result may carry no explanation.
     */
    interface UserAuthCallback {
        fun onCheckUserAuth(statusCode: StatusCode, logReason: String?)
    }
}
