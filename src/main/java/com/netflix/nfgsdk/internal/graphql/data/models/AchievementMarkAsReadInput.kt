package com.netflix.nfgsdk.internal.graphql.data.models

/**
 * Input for mark-as-read; idempotentKey lets retries apply only once.
 */
data class AchievementMarkAsReadInput(
    val achievementName: String,
    val idempotentKey: String,
) {
    // The string form carries the schema's input type name.
    override fun toString(): String =
        "NGPAchievement_MarkAsReadInput(achievementName=$achievementName, idempotentKey=$idempotentKey)"
}
