/*
 * Holds the one ObjectType descriptor for the schema type NGPAchievement_Unlocked, which the
 * companion accessor returns on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class AchievementUnlocked {
  companion object {
    private val achievementUnlockedType: ObjectType = ObjectType(name =
        "NGPAchievement_Unlocked")

    fun achievementUnlocked(): ObjectType = achievementUnlockedType
  }
}
