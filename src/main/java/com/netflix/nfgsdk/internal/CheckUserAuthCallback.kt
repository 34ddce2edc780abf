/*
 * Receives the end of a user auth check, marks it done in AuthCheckMonitor, and only on a success
 * status has the owning SDK rebuild and broadcast its user state.
 */
package com.netflix.nfgsdk.internal

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.util.AuthCheckMonitor

private const val TAG = "nf_nfgSdk"

class CheckUserAuthCallback internal constructor(private val owner: NetflixSdkImpl) : BaseGameHandler.UserAuthCallback {
    override fun onCheckUserAuth(statusCode: StatusCode, logReason: String?) {
        Log.debug(TAG, "onCheckAuthDone $logReason")
        AuthCheckMonitor.onAuthCheckDone()
        if (statusCode.isSuccess()) {
            NetflixSdkImpl.notifyUserStateChange(owner, logReason)
        }
    }
}
