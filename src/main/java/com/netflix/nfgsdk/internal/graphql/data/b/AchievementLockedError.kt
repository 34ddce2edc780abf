/*
 * Describes the GraphQL object type NGPAchievement_AchievementLockedError as a single instance,
 * created with the companion and returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class AchievementLockedError {
    companion object Types {
        private val definition = ObjectType(
            name = "NGPAchievement_AchievementLockedError",
        )

        public fun type(): ObjectType = definition
    }
}
