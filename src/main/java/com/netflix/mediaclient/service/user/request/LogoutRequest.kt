/*
 * Sends the NgpLogout mutation on the IO dispatcher through the given provider's repository and
 * reports back on the main dispatcher. A success passes the server's message with OK, and a
 * failure answer passes its reason with MSL_LOGOUT_FAILED. A thrown error passes no message, with
 * whatever status UserAgentHelper.statusFor finds.
 */
package com.netflix.mediaclient.service.user.request

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.LogoutState
import com.netflix.mediaclient.service.network.GraphQLRepositoryProvider
import com.netflix.mediaclient.service.user.UserAgentHelper
import com.netflix.nfgsdk.internal.graphql.data.NgpLogoutMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tells the server the user logged out (NgpLogout). The callback, if any, hears the server's
 * message or failure reason and the status, on the main thread.
 */
class LogoutRequest(private val requestContext: GraphQLRepositoryProvider, private val callback: Callback?) {
    interface Callback {
        fun onLogoutRequestDone(message: String?, res: Status)
    }

    fun execute() {
        val repository = requestContext.graphQLRepository()
        // The logout reason is only logged, because the mutation takes no arguments.
        Log.d(TAG, "logout, reason ${LogoutState.getLogoutReason()}")
        CoroutineScope(Dispatchers.IO).launch {
            var message: String? = null
            val status: Status = try {
                // dataAssertNoErrors throws on a response with errors or without data, and the
                // catch turns that into a status.
                val result = repository.mutate(NgpLogoutMutation()).dataAssertNoErrors.ngpLogout
                val success = result?.onNGPLogoutSuccess
                // message is set for both kinds of answer, so it may be non-null alongside a
                // failure status.
                if (success != null) {
                    message = success.message
                    Statuses.OK
                } else {
                    message = result?.onNGPLogoutFailure?.reason
                    NetflixStatus(StatusCode.MSL_LOGOUT_FAILED)
                }
            } catch (e: Throwable) {
                // Whatever ends the request (an answer that cannot be read included), the caller
                // hears of it, since the logout goes on without the server.
                Log.w(TAG, "ngpLogout failed: $e")
                UserAgentHelper.statusFor(e, StatusCode.MSL_LOGOUT_FAILED)
            }
            withContext(Dispatchers.Main) {
                // With no callback, the result is dropped once the request ends.
                callback?.onLogoutRequestDone(message, status)
            }
        }
    }

    private companion object {
        const val TAG = "nf_logout_request"
    }
}
