package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * Descriptor for the "NGPAchievement_Status" union; a status is either unlocked or locked.
 */
class AchievementStatus {
    companion object Types {
        private val definition = UnionType(
            "NGPAchievement_Status",
            AchievementUnlocked.type(),
            AchievementLocked.type(),
        )

        public fun type(): UnionType = definition
    }
}
