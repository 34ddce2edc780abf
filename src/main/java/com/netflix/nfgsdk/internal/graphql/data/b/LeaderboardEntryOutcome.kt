/*
 * Describes the GraphQL union NGPLeaderboard_EntryOutcome, whose members are the types of
 * LeaderboardEntry and LeaderboardEntryNotFoundError, so an entry result resolves to one of the
 * two.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntryNotFoundError

class LeaderboardEntryOutcome {
    companion object Types {
        private val definition = UnionType(
            "NGPLeaderboard_EntryOutcome",
            LeaderboardEntry.type,
            LeaderboardEntryNotFoundError.type,
        )

        public fun type(): UnionType = definition
    }
}
