package com.netflix.nfgsdk.internal.graphql.data.models

/**
 * Input for the unlock mutation; idempotentKey lets a repeated request count as one unlock.
 */
data class AchievementUnlockInput(
    val achievementName: String,
    val idempotentKey: String,
) {
    // The string form carries the schema's input type name.
    override fun toString(): String =
        "NGPAchievement_UnlockInput(achievementName=$achievementName, idempotentKey=$idempotentKey)"
}
