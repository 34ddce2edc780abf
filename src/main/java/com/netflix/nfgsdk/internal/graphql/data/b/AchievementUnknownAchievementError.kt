/*
 * Describes the GraphQL object type NGPAchievement_UnknownAchievementError, which is one of the
 * three members of the NGPAchievement_UnlockOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class AchievementUnknownAchievementError {
    companion object Types {
        private val definition = ObjectType(
            name = "NGPAchievement_UnknownAchievementError",
        )

        public fun type(): ObjectType = definition
    }
}
