/*
 * Fetches a leaderboard's name and total player entry count and turns them into a
 * LeaderboardInfoResult. loadInfo sends the query and passes the ngpLeaderboard node to
 * toInfoResult. toInfoResult branches on __typename and reports a missing count, an unknown
 * leaderboard or an unrecognised type as a status with null info.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import com.netflix.nfgsdk.internal.graphql.data.models.NGPLeaderboard as LeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.models.NGPLeaderboard_NotFoundError as UnknownLeaderboardType
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardInfoImpl

internal class RequestLeaderboardInfo(
    private val leaderboardName: String,
    private val userAgent: UserAgent
) {

    /**
     * Tag for error logs from unrecognised typenames and Apollo exceptions.
     */
    private val logTag = "nf_leaderboard_RequestLeaderboardInfo"

    private fun toInfoResult(
        onLeaderboard: LeaderboardInfoQuery.NgpLeaderboard?
    ): Leaderboards.LeaderboardInfoResult {
        // Both values are read with safe calls before the branch, so a null node gives a null
        // typename and a null count.
        val typename = onLeaderboard?.__typename
        val itemCount = onLeaderboard?.onNGPLeaderboard?.totalPlayerEntries
        try {
            return when (typename) {
                LeaderboardType.type.name -> {
                    // A present typename with a missing count is treated as ERROR_UNKNOWN rather
                    // than reporting zero players.
                    if (itemCount == null) {
                        Leaderboards.LeaderboardInfoResult(
                            null,
                            LeaderboardStatus.ERROR_UNKNOWN
                        )
                    } else {
                        // itemCount is non-null only when the node, the fragment and the count are
                        // all present, so the !! operators below hold. A count of 0 still returns
                        // OK.
                        Leaderboards.LeaderboardInfoResult(
                            LeaderboardInfoImpl(
                                onLeaderboard!!.onNGPLeaderboard!!.name,
                                onLeaderboard.onNGPLeaderboard!!.totalPlayerEntries!!
                            ),
                            LeaderboardStatus.OK
                        )
                    }
                }
                // The requested leaderboard name does not exist.
                UnknownLeaderboardType.type.name -> {
                    Leaderboards.LeaderboardInfoResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                    )
                }
                else -> {
                    // A null typename also ends up here.
                    Log.error(logTag, "Unknown typename: $typename")
                    Leaderboards.LeaderboardInfoResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN
                    )
                }
            }
        } catch (e: ApolloException) {
            // An ApolloException thrown while reading fields is reported as ERROR_INTERNAL.
            Log.error(logTag, "ApolloException ${e.localizedMessage}")
            return Leaderboards.LeaderboardInfoResult(
                null,
                LeaderboardStatus.ERROR_INTERNAL
            )
        }
    }

    /**
     * Suspends until the GraphQL response arrives; dataAssertNoErrors throws if the response
     * carries errors.
     */
    suspend fun loadInfo(): Leaderboards.LeaderboardInfoResult {
        val request = LeaderboardInfoQuery(leaderboardName)
        val response = userAgent.graphQLClient().query(request).dataAssertNoErrors
        return toInfoResult(response.ngpLeaderboard)
    }
}
