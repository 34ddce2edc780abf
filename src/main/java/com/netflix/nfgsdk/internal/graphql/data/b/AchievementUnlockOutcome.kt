package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * Descriptor for the "NGPAchievement_UnlockOutcome" union: a result, an unknown-achievement error
 * or an unlock error.
 */
class AchievementUnlockOutcome {
    companion object Types {
        private val definition = UnionType(
            "NGPAchievement_UnlockOutcome",
            AchievementUnlockResult.type(),
            AchievementUnknownAchievementError.type(),
            AchievementUnlockError.type(),
        )

        public fun type(): UnionType = definition
    }
}
