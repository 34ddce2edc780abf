/*
 * Sends a GraphQL mutation that sets the player's handle and turns the reply into a Result of
 * status, new handle and alert. setHandle runs the mutation through the user agent's GraphQL
 * client and picks the status by the payload's type name. Apollo exceptions become network,
 * server-unavailable or internal-error statuses, and a reply matching no known type gives Unknown.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.models.UPISetHandleSuccess as SetHandleSuccess
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandleUnavailableError as SetHandleUnavailableError
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandleModerationError as SetHandleModerationError
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandleValidationError as SetHandleValidationError
import com.netflix.nfgsdk.internal.graphql.data.UpiSetHandleMutation as SetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.IdentityError as SetHandleStatus

class SetHandleRequest(
    private val userAgent: UserAgent,
    private val handle: String,
) {
    /**
     * Only Ok carries a handle; the moderation, unavailable and validation statuses carry the
     * server's alert, and all other statuses leave both null.
     */
    data class Result(
        val status: SetHandleStatus,
        val handle: SetHandleMutation.Handle?,
        val alert: AlertFields?,
    )

    companion object {
        private const val TAG = "nf_SetHandleRequest"
    }

    /**
     * Built once from the constructor's handle, so every setHandle call on this object sends the
     * same value.
     */
    private val mutation = SetHandleMutation(handle)

    suspend fun setHandle(): Result {
        // Declared outside the try so the catch block can read the errors of a response that did
        // come back; it stays null when mutate itself throws.
        var response: ApolloResponse<SetHandleMutation.Data>? = null
        try {
            response = userAgent.graphQLClient().mutate(mutation)

            // A null upiSetHandle gives a null type name, which matches no branch, is logged, and
            // ends in the Unknown result after the try.
            val payload = response.dataAssertNoErrors.upiSetHandle
            when (payload?.__typename) {
                SetHandleSuccess.type.name -> {
                    val h = payload?.onUPISetHandleSuccess?.handle
                    return Result(SetHandleStatus.Ok, h, null)
                }
                SetHandleModerationError.type.name -> {
                    val alert = payload?.onUPIHandleModerationError?.alert?.alertFields
                    return Result(SetHandleStatus.ModerationError, null, alert)
                }
                SetHandleUnavailableError.type.name -> {
                    return Result(SetHandleStatus.UnavailableError, null, payload?.onUPIHandleUnavailableError?.alert?.alertFields)
                }
                SetHandleValidationError.type.name -> {
                    return Result(SetHandleStatus.ValidationError, null, payload?.onUPIHandleValidationError?.alert?.alertFields)
                }
                else -> {
                    Log.e(TAG, "Unknown typename: ${payload?.__typename}")
                }
            }
        } catch (e: ApolloException) {
            Log.e(TAG, "ApolloException ${e.localizedMessage}")

            // Check if we have network or unavailable error.
            val service = when {
                // Checked first, so a network exception yields NetworkError whatever the response
                // holds.
                e is ApolloNetworkException -> SetHandleStatus.NetworkError
                // Example: an error whose extensions hold errorType UNAVAILABLE gives
                // ServerUnavailableError; other errors, or a null response, give
                // ServerInternalError.
                response?.errors?.isNotEmpty() == true &&
                    response.errors?.any { it.extensions?.get("errorType") == "UNAVAILABLE" } == true -> SetHandleStatus.ServerUnavailableError
                else -> SetHandleStatus.ServerInternalError
            }

            return Result(service, null, null)
        }

        return Result(SetHandleStatus.Unknown, null, null)
    }
}
