/*
 * Holds helpers the user agent calls. One decides from the shared logout store whether a recorded
 * logout still applies here. Two hand results back by posting to a Handler, so callers hear them
 * later on that handler's thread and never inside the call. The last turns any failure into a
 * status by looking for a Volley error in its cause chain.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler
import com.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.msl.client.http.HttpResponseData.Companion.toNetflixStatus
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The user agent's helpers for the shared-logout check and for answering its callers.
 */
object UserAgentHelper {
    private const val TAG = "nf_userAgent_helper"

    /**
     * A logout recorded in the shared store applies when it is later than the last sign-in of
     * this app (pref_ngp_logout_serviced_time, written when a sign-in starts).
     */
    @JvmStatic
    fun isLogoutStoreApplicable(context: Context, logoutStore: NgpStoreApi.LogoutStoreBlob?): Boolean {
        if (logoutStore == null) {
            return false
        }
        val servicedTime = PreferenceUtils.getLong(context, "pref_ngp_logout_serviced_time", 0L)
        Log.d(TAG, "isLogoutStoreApplicable logoutTime=${logoutStore.logoutTime} servicedTime=$servicedTime writer=${logoutStore.writer}")
        // A logout applies only when it is strictly later. With a serviced time of 1500, a
        // logoutTime of 2000 applies and one of 1500 does not. When no time was ever written the
        // preference reads 0, so any logout with a positive time applies.
        return logoutStore.logoutTime > servicedTime
    }

    @JvmStatic
    fun notifySharedLogoutCheckDone(handler: Handler, isUserRemoved: Boolean, callback: UserAgent.SharedLogoutCheckCallback) {
        handler.post { callback.onSharedLogoutCheckDone(isUserRemoved) }
    }

    @JvmStatic
    fun notifyLoginComplete(handler: Handler, status: Status, ssoToken: String?, callback: UserAgentCallback) {
        Log.d(TAG, "notifyLoginComplete $status hasSsoToken=${ssoToken != null}")
        handler.post { callback.onLoginComplete(status) }
    }

    /**
     * The status of a failed request: the network's own when the failure came from the queue (no
     * connectivity, a server error, ...), else the given one.
     */
    @JvmStatic
    fun statusFor(e: Throwable, default: StatusCode): NetflixStatus {
        var cause: Throwable? = e
        // Walks the cause chain, and the first VolleyError found decides. For example, a
        // RuntimeException wrapping a StatusCodeError is converted from the StatusCodeError. A
        // chain with no VolleyError yields the default code.
        while (cause != null) {
            if (cause is VolleyError) {
                return cause.toNetflixStatus(default)
            }
            cause = cause.cause
        }
        return NetflixStatus(default)
    }
}
