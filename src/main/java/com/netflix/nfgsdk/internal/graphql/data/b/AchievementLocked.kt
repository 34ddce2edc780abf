/*
 * Describes the GraphQL object type NGPAchievement_Locked, which is a member of the
 * NGPAchievement_Status union.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class AchievementLocked {
    companion object Types {
        private val definition = ObjectType(
            name = "NGPAchievement_Locked",
        )

        public fun type(): ObjectType = definition
    }
}
