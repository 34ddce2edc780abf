/*
 * Turns GraphQL leaderboard responses into a status plus an optional page of entries. Both public
 * resolvers go through resolve, which checks the outer leaderboard typename and runs the supplied
 * lookup only for an NGPLeaderboard. It also turns an ApolloException into ERROR_INTERNAL. The
 * lookup builds the page through toResult and toEntries, which copy the cursors and paging flags
 * and convert each entry edge into a LeaderboardEntryImpl. toStatus separately maps a thrown error
 * to a network or internal status.
 */
package com.netflix.nfgsdk.internal.leaderboard.loader

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request.LeaderboardEntries as LeaderboardPageFragment
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntryNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntry as LeaderboardEntryType
import com.netflix.nfgsdk.internal.graphql.data.models.NGPLeaderboard_NotFoundError
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.models.NGPLeaderboard
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntryImpl
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardPageImpl
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntriesResponse as LeaderboardResult

internal class LeaderboardErrors {

    companion object ErrorMapper {
        private const val LOG_TAG = "nf_leaderboard_utils"

        /**
         * Used when the query yields the entries page fragment directly. A matching leaderboard
         * always gives OK, even when the fragment is null, in which case the page has no entries.
         */
        fun resolveRequest(typename: String?, type: LeaderboardPageFragment?): LeaderboardResult {
            return resolve(typename) {
                toResult(type)
            }
        }

        /**
         * Adds a second typename check on the entries union. A connection becomes an OK page, and
         * a not-found error becomes ERROR_ENTRY_NOT_FOUND. Anything else, including null entries,
         * is logged and reported as ERROR_UNKNOWN.
         */
        fun resolveNode(typename: String?, entries: LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries?): LeaderboardResult {
            return resolve(typename) {
                val nodeTypeName =  entries?.__typename
                if (nodeTypeName == LeaderboardEntriesConnection.type.name) {
                    toResult(entries?.leaderboardEntries)
                } else if (nodeTypeName == LeaderboardEntryNotFoundError.type.name) {
                    LeaderboardResult(
                        LeaderboardStatus.ERROR_ENTRY_NOT_FOUND)
                }
                else
                {
                    Log.error(LOG_TAG, "Unknown typename: " + nodeTypeName)
                    LeaderboardResult(
                        LeaderboardStatus.ERROR_UNKNOWN
                    )
                }
            }
        }

        /**
         * Any Throwable other than ApolloNetworkException, including other ApolloException
         * subtypes, maps to ERROR_INTERNAL. The message is logged first in both cases.
         */
        fun toStatus(exception: Throwable): LeaderboardStatus {
            Log.error(LOG_TAG, "ApolloException " + exception.localizedMessage)
            var status = LeaderboardStatus.ERROR_INTERNAL

            if(exception is ApolloNetworkException) {
                status = LeaderboardStatus.ERROR_NETWORK
            }
            return status
        }

        /**
         * Only ApolloException is caught here, so an exception of another type thrown inside
         * lookup, such as the one from asLong, reaches the caller.
         */
        private fun resolve(typename: String?, lookup: () -> LeaderboardResult): LeaderboardResult {
            try {
                val result = resolveTypename(typename, lookup)
                Log.debug(LOG_TAG, "result " + result)
                return result
            } catch (e: ApolloException) {
                Log.error(LOG_TAG, "ApolloException " + e.localizedMessage)
                return LeaderboardResult(
                    LeaderboardStatus.ERROR_INTERNAL
                )
            }

        }

        private fun resolveTypename(typename: String?, lookup: () -> LeaderboardResult
        ): LeaderboardResult {
            // A null typename falls to the else branch and yields ERROR_UNKNOWN. The lookup runs
            // only for NGPLeaderboard.
            return when (typename) {
                NGPLeaderboard.type.name -> lookup.invoke()
                NGPLeaderboard_NotFoundError.type.name -> LeaderboardResult(
                    LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                )
                else -> {
                    Log.error(LOG_TAG, "Unknown typename: " + typename)
                    LeaderboardResult(
                        LeaderboardStatus.ERROR_UNKNOWN
                    )
                }
            }
        }

        private fun toResult(type: LeaderboardPageFragment?): LeaderboardResult {
            // Paging fields come from the nested pageInfo fragment. When it is missing, the
            // cursors are null and both has-page flags default to false.
            val start = type?.pageInfo?.pageInfo
            return LeaderboardResult(
                LeaderboardStatus.OK,
                LeaderboardPageImpl(
                    start?.startCursor,
                    start?.endCursor,
                    start?.hasNextPage ?: false,
                    start?.hasPreviousPage ?: false,
                    toEntries(type?.edges)))
        }

        private fun toEntries(list: List<LeaderboardPageFragment.Edge>?): List<LeaderboardEntry> {
            if (list == null) {
                return emptyList()
            } else {
                val entries = mutableListOf<LeaderboardEntry>()
                list.forEach {
                    // Edges whose node is not a leaderboard entry are skipped, so the result can
                    // hold fewer items than the edges list.
                    if(it.node.__typename == LeaderboardEntryType.type.name)
                    {
                        val entry = it.node.leaderboardEntry
                        entries.add(
                            LeaderboardEntryImpl(
                                entry.position,
                                entry.rank,
                                asLong(entry.statValue),
                                entry.player.publicUser.id,
                                entry.player.publicUser.publicIdentity?.handle?.fullHandle)
                        )
                    }
                }
                return entries
            }
        }

        /**
         * Only the first vararg is used. An Int 42 becomes 42L, a Double 3.9 becomes 3 through
         * Number.toLong, and a non-number throws. An empty call would fail in first().
         */
        fun asLong(vararg any: Any): Long {
            val element = any.first()
            if (element is Number) {
                return element.toLong()
            } else {
                throw Exception("not a number")
            }
        }
    }
}
