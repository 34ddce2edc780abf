/*
 * Describes the GraphQL union NGPLeaderboard_Outcome, built from the types of NGPLeaderboard and
 * NGPLeaderboard_NotFoundError; the type property and type() both return this same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.NGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.models.NGPLeaderboard_NotFoundError

class LeaderboardOutcome {
    companion object Types {
        private val definition = UnionType(
            "NGPLeaderboard_Outcome",
            NGPLeaderboard.type,
            NGPLeaderboard_NotFoundError.type,
        )

        public fun type(): UnionType = definition

        val type: UnionType get() = type()
    }
}
