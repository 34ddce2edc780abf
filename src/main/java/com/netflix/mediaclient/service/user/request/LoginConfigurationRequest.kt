/*
 * Runs the NGP login configuration GraphQL query on an IO coroutine and reports the outcome to a
 * ResponseCallback, with onSuccess for the data or onFailure for a status. The response is checked
 * in a fixed order: first data, then ngpLoginConfiguration, then countries. The first missing part
 * ends the check with the missing-data status. Exceptions raised while querying or validating are
 * mapped to a network or bad-response status, logged as a sign-in failure event and then passed to
 * onFailure.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Statuses.NGP_LOGIN_CONFIG_RESPONSE_MISSING_DATA
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Request to get SSO login configuration.
 */
class LoginConfigurationRequest constructor(context: Context,
                                   private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository,
                                   private val responseCallback: LoginConfigurationRequest.ResponseCallback) {
    /**
     * Both methods are invoked on the IO dispatcher thread, because fetchLoginConfig never
     * switches context before calling them.
     */
    interface ResponseCallback {
        fun onSuccess(loginConfigurationData: NgpLoginConfigurationQuery.Data)

        fun onFailure(status: Status)
    }

    companion object {
        private const val loggingTag = "nf_loginConfig"

        /**
         * Only the exception path in fetchLoginConfig reaches this method, so missing-data
         * failures send no SignedInFailedWithErrors event. The event carries the numeric status
         * value as text, the enum name of the status code and AuthType.password.
         */
        private fun handleFailure(ssoLoginFlow: LoginConfigurationRequest, status: Status) {
            Log.error(
                loggingTag,
                "NgpSSOLoginRequest: onFailure $status"
            )

            Logger.logEvent(
                SignedInFailedWithErrors(
                    ErrorDetails(
                        status.getStatusCode()
                            .getValue()
                            .toString(),
                        status.getStatusCode().name,
                        null,
                        null,
                        null
                    ),
                    AuthType.password
                )
            )
            ssoLoginFlow.responseCallback.onFailure(status)
        }

        /**
         * The first missing part decides the failure. For example, data that has a configuration
         * but null countries logs the configuration, then fails with the missing-data status.
         */
        private fun handleConfigData(ssoLoginFlow: LoginConfigurationRequest, responseData: NgpLoginConfigurationQuery.Data?) {
            if (responseData == null) {
                Log.error(
                    loggingTag,
                    "NgpLoginConfigurationResponse is missing data"
                )
                ssoLoginFlow.responseCallback.onFailure(NGP_LOGIN_CONFIG_RESPONSE_MISSING_DATA)
                return
            }
            if (responseData.ngpLoginConfiguration == null) {
                Log.error(
                    loggingTag,
                    "NgpLoginConfigurationResponse is missing acquisitionLoginConfiguration"
                )
                ssoLoginFlow.responseCallback.onFailure(NGP_LOGIN_CONFIG_RESPONSE_MISSING_DATA)
                return
            }
            // This log happens before countries is checked, so it also appears for responses that
            // go on to fail.
            Log.info(
                loggingTag,
                "NgpLoginConfigurationResponse acquisitionLoginConfiguration=${responseData.ngpLoginConfiguration}"
            )
            if (responseData.countries == null) {
                Log.error(
                    loggingTag,
                    "NgpLoginConfigurationResponse are missing in countries"
                )
                ssoLoginFlow.responseCallback.onFailure(NGP_LOGIN_CONFIG_RESPONSE_MISSING_DATA)
                return
            }
            ssoLoginFlow.responseCallback.onSuccess(responseData)
        }
    }

    /**
     * Send request to the configuration server
     */
    fun fetchLoginConfig() {
        // A fresh scope is created on each call and not kept, so calling this method twice runs
        // two independent queries and produces two sets of callbacks.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apolloQuery = NgpLoginConfigurationQuery()

                Log.debug(
                    loggingTag,
                    "Query: ${apolloQuery.document()}"
                )
                val response = repository().query(apolloQuery)
                // Exceptions thrown from handleConfigData, including any thrown by the callback's
                // own onSuccess or onFailure, are caught below. They lead to a further onFailure
                // call after the callback has already run.
                handleConfigData(this@LoginConfigurationRequest, response.data)

            } catch (e: Exception) {
                Log.error(
                    loggingTag,
                    "Exception ${e.localizedMessage}"
                )

                // in case of failure, replace the default error with network error if needed
                var error = StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE
                // An ApolloNetworkException reports NETWORK_ERROR. Any other exception keeps
                // NGP_LOGIN_CONFIG_BAD_RESPONSE.
                if (e is ApolloNetworkException) {
                    error = StatusCode.NETWORK_ERROR
                }

                handleFailure(this@LoginConfigurationRequest, NetflixStatus(error))
            }
        }
    }

    /**
     * Returns the repository given to the constructor; fetchLoginConfig sends its query through
     * this method.
     */
    fun repository(): com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository {
        return graphQLRepository
    }
}
