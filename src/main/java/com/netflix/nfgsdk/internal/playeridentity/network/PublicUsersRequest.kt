/*
 * Looks up public player identities for a list of ids through one GraphQL query and builds a
 * result map keyed by player id. Ids are deduplicated when the query is built. getPlayerIdentities
 * runs the query and maps each returned entry, by its __typename, to OK, NOT_FOUND or UNAVAILABLE.
 * An ApolloException raised while reading the response becomes a request-level status taken from
 * the first response error.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery
import com.netflix.nfgsdk.internal.graphql.data.models.NGPPublicUser
import com.netflix.nfgsdk.internal.graphql.data.models.NGPPublicUserLookupError
import com.netflix.nfgsdk.internal.graphql.data.models.NGPPublicUserNotFoundError
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityImpl

internal class PublicUsersRequest(private val userAgent: UserAgent, ids: List<String>) {
  /**
   * distinct keeps the first occurrence of each id, so [a, b, a] queries [a, b].
   */
  private val query = NgpPublicUsersQuery(ids.distinct())

  companion object {
    private const val TAG = "nf_PublicUsersRequest"
  }

  suspend fun getPlayerIdentities(): NetflixPlayerIdentity.GetPlayerIdentitiesResult {
    // This call sits before the try, so only exceptions from reading resp below are mapped to a
    // status, and resp is always set inside the catch.
    val resp: ApolloResponse<NgpPublicUsersQuery.Data> = userAgent.graphQLRepository().execute(query)
    try {
      val players = resp.dataAssertNoErrors.ngpPublicUsers

      // empty response
      if (players == null) {
        return NetflixPlayerIdentity.GetPlayerIdentitiesResult(null, RequestStatus.ERROR_UNKNOWN, "Empty response from server")
      }

      // we have a response
      val results: MutableMap<String, NetflixPlayerIdentity.PlayerIdentityResult> = mutableMapOf()
      // Entries are keyed by the player id the server returns, so the map can hold fewer keys than
      // the ids requested, and a later entry with the same id overwrites an earlier one.
      for (player in players) {
        when (player.__typename) {
          NGPPublicUser.type.name -> {
            val publicPlayer = player.onNGPPublicUser!!
            val playerId = publicPlayer.id
            val accountOwnerName = publicPlayer.publicIdentity?.handle?.fullHandle

            // A user found without a full handle is reported as UNAVAILABLE rather than OK.
            if (accountOwnerName != null) {
              results[playerId] = NetflixPlayerIdentity.PlayerIdentityResult(PlayerIdentityStatus.OK, PlayerIdentityImpl(playerId, accountOwnerName))
            } else {
              results[playerId] = NetflixPlayerIdentity.PlayerIdentityResult(PlayerIdentityStatus.UNAVAILABLE, null)
            }
          }
          NGPPublicUserNotFoundError.type.name -> {
            val playerId = player.onNGPPublicUserNotFoundError!!.userId
            results[playerId] = NetflixPlayerIdentity.PlayerIdentityResult(PlayerIdentityStatus.NOT_FOUND, null)
          }
          NGPPublicUserLookupError.type.name -> {
            val playerId = player.onNGPPublicUserLookupError!!.userId
            results[playerId] = NetflixPlayerIdentity.PlayerIdentityResult(PlayerIdentityStatus.UNAVAILABLE, null)
          }
          else -> {
            // Entries of an unknown type are logged and left out of the map.
            Log.error(TAG, "Unknown type ${player.__typename} returned")
          }
        }
      }

      // return results
      return NetflixPlayerIdentity.GetPlayerIdentitiesResult(results, RequestStatus.OK, null)
    } catch (e: ApolloException) {
      lateinit var status: RequestStatus
      var message: String?

      // default status is network error
      status = RequestStatus.ERROR_NETWORK
      message = e.localizedMessage

      // errors within response?
      val errors = resp.errors
      if (!errors.isNullOrEmpty()) {
        // Only the first error's reason is read; for example, reason INPUT_EXCEEDED_SIZE_LIMIT
        // yields ERROR_LIMIT_EXCEEDED with that error's message, and any other reason yields
        // ERROR_NETWORK.
        val reason = errors[0].extensions?.get("reason")
        when (reason) {
          "INPUT_EXCEEDED_SIZE_LIMIT" -> {
            status = RequestStatus.ERROR_LIMIT_EXCEEDED
          }
          // any other reason falls back to network error
          else -> {
            status = RequestStatus.ERROR_NETWORK
          }
        }
        message = errors[0].message
      }

      // return status
      return NetflixPlayerIdentity.GetPlayerIdentitiesResult(null, status, message)
    }
  }
}
