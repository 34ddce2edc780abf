/*
 * Runs a GraphQL query for the current player's entry on one named leaderboard and turns the
 * response into a LeaderboardEntryResult. loadEntry builds the query from the leaderboard name,
 * suspends until the client answers, and hands the ngpLeaderboard node to toEntryResult.
 * toEntryResult branches on __typename at two levels, first the leaderboard and then the entry.
 * Every outcome other than a found entry is a result with a null entry and a LeaderboardStatus
 * code, not a thrown error.
 */
package com.netflix.nfgsdk.internal.leaderboard.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntryNotFoundError as EntryNotFoundType
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntry as LeaderboardEntryType
import com.netflix.nfgsdk.internal.graphql.data.models.NGPLeaderboard as LeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.models.NGPLeaderboard_NotFoundError as UnknownLeaderboardType
import com.netflix.nfgsdk.internal.leaderboard.loader.LeaderboardErrors
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntryImpl

/**
 * Keeps no state between calls, so each loadEntry call sends a fresh query.
 */
internal class RequestCurrentPlayerEntry(
    private val leaderboardName: String,
    private val userAgent: UserAgent
) {
    private val logTag = "nf_leaderboard_RequestCurrentPlayerEntry"

    /**
     * A null node has a null __typename and falls to the final else branch, which logs "Unknown
     * typename: null" and returns ERROR_UNKNOWN.
     */
    private fun toEntryResult(
        entry: LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard?
    ): Leaderboards.LeaderboardEntryResult {
        try {
            return when (entry?.__typename) {
                // Branches are matched by comparing the response __typename with the generated
                // model type names, so a name the schema adds later lands in else.
                LeaderboardType.type.name -> {
                    // The safe call stays necessary because the typename match does not prove that
                    // the onNGPLeaderboard fragment is present.
                    val onFound = entry?.onNGPLeaderboard?.currentPlayerEntry
                    when (onFound?.__typename) {
                        LeaderboardEntryType.type.name -> {
                            val onEntry = onFound?.leaderboardEntry
                            // The typename can match while the leaderboardEntry fragment is null;
                            // that case reports ERROR_UNKNOWN rather than building a partial
                            // entry.
                            if (onEntry != null) {
                                // statValue goes through LeaderboardErrors.asLong, and a player
                                // with no public identity or handle gets a null handle instead of
                                // a failure.
                                Leaderboards.LeaderboardEntryResult(
                                    LeaderboardEntryImpl(
                                        onEntry.position,
                                        onEntry.rank,
                                        LeaderboardErrors.asLong(onEntry.statValue),
                                        onEntry.player.publicUser.id,
                                        onEntry.player.publicUser.publicIdentity?.handle?.fullHandle
                                    ),
                                    LeaderboardStatus.OK
                                )
                            } else {
                                Leaderboards.LeaderboardEntryResult(
                                    null,
                                    LeaderboardStatus.ERROR_UNKNOWN
                                )
                            }
                        }
                        // The leaderboard exists but holds no entry for this player, which is
                        // reported apart from an unknown leaderboard.
                        EntryNotFoundType.type.name -> {
                            Leaderboards.LeaderboardEntryResult(
                                null,
                                LeaderboardStatus.ERROR_ENTRY_NOT_FOUND
                            )
                        }
                        else -> {
                            Log.error(logTag, "Unknown typename: ${onFound?.__typename}")
                            Leaderboards.LeaderboardEntryResult(
                                null,
                                LeaderboardStatus.ERROR_UNKNOWN
                            )
                        }
                    }
                }
                // No leaderboard has the requested name.
                UnknownLeaderboardType.type.name -> {
                    Leaderboards.LeaderboardEntryResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                    )
                }
                else -> {
                    Log.error(logTag, "Unknown typename: ${entry?.__typename}")
                    Leaderboards.LeaderboardEntryResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN
                    )
                }
            }
        } catch (e: ApolloException) {
            // An ApolloException raised while reading the response fields is turned into
            // ERROR_INTERNAL, so no exception escapes from the mapping.
            Log.error(logTag, "ApolloException ${e.localizedMessage}")
            return Leaderboards.LeaderboardEntryResult(
                null,
                LeaderboardStatus.ERROR_INTERNAL
            )
        }
    }

    suspend fun loadEntry(): Leaderboards.LeaderboardEntryResult {
        val request = LeaderboardCurrentPlayerEntryQuery(leaderboardName)
        // dataAssertNoErrors yields the data only when the response carries no GraphQL errors;
        // otherwise the call throws.
        val response = userAgent.graphQLClient().query(request).dataAssertNoErrors
        return toEntryResult(response.ngpLeaderboard)
    }
}
