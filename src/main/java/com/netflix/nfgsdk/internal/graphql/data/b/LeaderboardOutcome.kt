package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * Descriptor for the "NGPLeaderboard_Outcome" union, either a result or an error member.
 */
class LeaderboardOutcome {
    companion object Types {
        private val definition = UnionType(
            "NGPLeaderboard_Outcome",
            LeaderboardResult.type(),
            LeaderboardError.type(),
        )

        public fun type(): UnionType = definition
    }
}
