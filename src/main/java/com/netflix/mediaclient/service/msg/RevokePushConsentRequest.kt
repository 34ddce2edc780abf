/*
 * Sends one GraphQL mutation on an IO coroutine to revoke push consent for a single device token,
 * and tells the callback the outcome exactly once. The outcome is reduced to a nullable Status.
 * Null means success. A failure reported by the server and a thrown exception both become a
 * NetflixStatus.
 */
package com.netflix.mediaclient.service.msg

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Revokes the push consent of the device's token (NgpRevokePushConsent). The callback is told
 * once, on an IO thread: a failure is an info that reports no success, a GraphQL error
 * (PUSH_FAILED_TO_REVOKE_TOKEN) or no connection (NETWORK_ERROR).
 */
class RevokePushConsentRequest(
    private val pushDeviceToken: String,
    private val graphQLClient: GraphQLClient,
    private val callback: Callback
) {
    interface Callback {
        fun onSuccess()

        fun onFailure(res: Status)
    }

    fun send() {
        CoroutineScope(Dispatchers.IO).launch {
            val failure: Status? = try {
                val infos = graphQLClient.mutate(RevokePushConsentMutation(pushDeviceToken)).dataAssertNoErrors.revokePushConsent.infos
                // Null or empty infos count as success. Only an entry whose success is false
                // fails, and null entries are skipped. For example, entries true and false give
                // PUSH_FAILED_TO_REVOKE_TOKEN.
                if (infos.orEmpty().any { it?.success == false }) NetflixStatus(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN) else null
            } catch (e: Exception) {
                Log.error(TAG, "Exception ${e.localizedMessage}")
                // Only an Apollo network failure gives NETWORK_ERROR. GraphQL errors thrown by
                // dataAssertNoErrors, and any other exception, give the revoke code.
                NetflixStatus(if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN)
                    .apply { setMessage(e.localizedMessage) }
            }
            if (failure == null) callback.onSuccess() else callback.onFailure(failure)
        }
    }

    private companion object {
        const val TAG = "nf_push_revoke"
    }
}
