/*
 * Describes the GraphQL union NGPAchievement_Status, whose possible members are the unlocked and
 * locked achievement object types, listed in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.AchievementUnlocked

class AchievementStatus {
    companion object Types {
        private val definition = UnionType(
            "NGPAchievement_Status",
            AchievementUnlocked.achievementUnlocked(),
            AchievementLocked.type(),
        )

        public fun type(): UnionType = definition
    }
}
