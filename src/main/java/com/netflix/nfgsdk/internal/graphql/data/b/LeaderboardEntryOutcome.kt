package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * Descriptor for the "NGPLeaderboard_EntryOutcome" union; a single entry query resolves to result
 * or error.
 */
class LeaderboardEntryOutcome {
    companion object Types {
        private val definition = UnionType(
            "NGPLeaderboard_EntryOutcome",
            LeaderboardEntryResult.type(),
            LeaderboardEntryError.type(),
        )

        public fun type(): UnionType = definition
    }
}
