/*
 * Each send runs one push-consent mutation on a new IO coroutine, with the token and the app
 * version, or an empty string when there is none. A response with errors, a thrown exception, or
 * an info entry whose success is false ends in onFailure. Anything else ends in onSuccess,
 * including empty or missing infos.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.RegisterPushConsentMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers the device's push token with push consent given (NgpRegisterPushConsent), for this
 * app's version. The callback is told once, on an IO thread: a failure is an info that reports
 * no success, a GraphQL error (PUSH_FAILED_TO_REGISTER_TOKEN) or no connection (NETWORK_ERROR).
 */
class RegisterPushTokenRequest(
    private val pushDeviceToken: String,
    private val context: Context,
    private val graphQLClient: GraphQLClient,
    private val callback: Callback
) {
    interface Callback {
        fun onSuccess()

        fun onFailure(res: Status)
    }

    /**
     * Every call launches its own request, so two sends can run at once and each gets its own
     * callback.
     */
    fun send() {
        CoroutineScope(Dispatchers.IO).launch {
            val failure: Status? = try {
                val mutation = RegisterPushConsentMutation(pushDeviceToken, DeviceUtils.appVersion(context).orEmpty())
                val infos = graphQLClient.mutate(mutation).dataAssertNoErrors.registerPushConsent.infos
                // Only an explicit false fails; for example, infos [true, null] succeeds and
                // [true, false] fails.
                if (infos.orEmpty().any { it?.success == false }) NetflixStatus(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN) else null
            } catch (e: Exception) {
                Log.error(TAG, "Exception ${e.localizedMessage}")
                // The error assertion on the response also throws, so a response with errors lands
                // here.
                NetflixStatus(if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN)
                    .apply { setMessage(e.localizedMessage) }
            }
            // Every path above yields either null or a status, so exactly one callback runs per
            // send.
            if (failure == null) callback.onSuccess() else callback.onFailure(failure)
        }
    }

    private companion object {
        const val TAG = "nf_push_register"
    }
}
