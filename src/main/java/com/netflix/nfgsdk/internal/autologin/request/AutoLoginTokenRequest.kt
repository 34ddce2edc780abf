/*
 * Runs a GraphQL mutation through the user agent's client to obtain an auto-login token and folds
 * each outcome into a Result of status plus optional token. A non-blank token yields Ok, and a
 * blank one yields Unknown with no token. Apollo failures are caught and mapped to network,
 * server-unavailable or server-internal codes, so execute does not let an ApolloException escape.
 */
package com.netflix.nfgsdk.internal.autologin.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.autologin.AutoLoginStatus
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.models.TokenScope

/**
 * [AutoLoginTokenRequest] executed [CreateAutoLoginTokenMutation] which fetch autoLoginToken from backend.
 */
internal class AutoLoginTokenRequest(
    private val userAgent: UserAgent,
    tokenScope: TokenScope,
) {

    data class Result(
        val status: AutoLoginStatus,
        val token: String?,
    )

    private val mutation = CreateAutoLoginTokenMutation(tokenScope)

    suspend fun execute(): Result {
        /**
         * Declared outside the try so the catch block can still read the GraphQL errors when the
         * no-errors assertion throws after the response has arrived.
         */
        var response: ApolloResponse<CreateAutoLoginTokenMutation.Data>? = null
        return try {
            response = userAgent.graphQLClient().mutate(mutation)
            response.dataAssertNoErrors.createAutoLoginToken.takeIf { it.isNotBlank() }?.let { Result(AutoLoginStatus.Ok, it) } ?: Result(AutoLoginStatus.Unknown, null)
        } catch (error: ApolloException) {
            Log.error("nf_CreateAutoLoginTokenRequest", "ApolloException ${error.localizedMessage}")

            var code = AutoLoginStatus.ServerInternalError
            if (error is ApolloNetworkException) {
                code = AutoLoginStatus.NetworkError
            } else {
                // An error whose extensions carry errorType UNAVAILABLE replaces the default with
                // ServerUnavailableError.
                response?.errors?.takeUnless { it.isNullOrEmpty() }?.firstOrNull { it.extensions?.get("errorType") == "UNAVAILABLE" }?.also {
                    code = AutoLoginStatus.ServerUnavailableError
                }
            }
            Result(code, null)
        }
    }

    companion object
}
