/*
 * Asks the GraphQL backend whether a handle is free and turns the answer into an availability
 * status plus an optional alert. The query is built once from the handle at construction.
 * checkAvailability runs it and branches on the returned __typename. Any ApolloException is mapped
 * to a network, server-unavailable or internal-error status, so callers get a Result instead of
 * that exception.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery as CheckHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.b.UPIHandleAvailable as HandleAvailable
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandleUnavailableError as HandleUnavailable
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.IdentityError as AvailabilityStatus

class CheckHandleAvailabilityRequest(private val userAgent: UserAgent, private val handle: String) {
  private val query = CheckHandleAvailabilityQuery(handle)

  companion object {
    private const val TAG = "nf_CheckHandleAvailabilityRequest"
  }

  /**
   * alert is filled only in the unavailable case, where it carries the server's alert fields.
   */
  data class Result(val status: AvailabilityStatus, val alert: AlertFields?)

  suspend fun checkAvailability(): Result {
    /**
     * Declared outside the try so the catch can inspect the response errors; it stays null when
     * execute itself throws.
     */
    var resp: ApolloResponse<CheckHandleAvailabilityQuery.Data>? = null
    try {
      resp = userAgent.graphQLRepository().execute(query)

      // dataAssertNoErrors throws an ApolloException when the response has errors, which sends
      // control to the catch with resp already set.
      val checkHandle = resp.dataAssertNoErrors.upiHandleAvailability
      when (checkHandle?.__typename) {
        HandleAvailable.type.name -> {
          return Result(AvailabilityStatus.Ok, null)
        }
        HandleUnavailable.type.name -> {
          val error = checkHandle?.onUPIHandleUnavailableError?.alert?.alertFields
          return Result(AvailabilityStatus.UnavailableError, error)
        }
        else -> {
          Log.error(TAG, "Unknown typename: ${checkHandle?.__typename}")
          return Result(AvailabilityStatus.Unknown, null)
        }
      }
    } catch (e: ApolloException) {
      Log.error(TAG, "ApolloException ${e.localizedMessage}")

      // default status is unknown server error
      var status = AvailabilityStatus.ServerInternalError

      if (e is ApolloNetworkException) {
        // if network error, return that as status
        status = AvailabilityStatus.NetworkError
      } else {
        // if server error is specifically server unavailable, return that as status
        val errors = resp?.errors
        if (!errors.isNullOrEmpty()) {
          for (error in errors) {
            val reason = error.extensions?.get("errorType")
            // The first error whose errorType is UNAVAILABLE decides the status; for example,
            // errors typed [NOT_FOUND, UNAVAILABLE] give ServerUnavailableError.
            if (reason == "UNAVAILABLE") {
              status = AvailabilityStatus.ServerUnavailableError
              break
            }
          }
        }
      }

      // return status
      return Result(status, null)
    }
  }
}
