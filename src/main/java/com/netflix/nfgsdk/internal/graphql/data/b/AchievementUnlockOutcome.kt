/*
 * Describes the GraphQL union NGPAchievement_UnlockOutcome, built from the types of
 * NGPAchievement_UnlockSuccess, AchievementUnknownAchievementError and ArchivedAchievementError,
 * so an unlock result resolves to one of these three.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.ArchivedAchievementError

class AchievementUnlockOutcome {
    companion object Types {
        private val definition = UnionType(
            "NGPAchievement_UnlockOutcome",
            NGPAchievement_UnlockSuccess.type,
            AchievementUnknownAchievementError.type(),
            ArchivedAchievementError.type,
        )

        public fun type(): UnionType = definition
    }
}
