/*
 * Holds an achievement's status as Apollo fragment data, with one nullable field for each status
 * variant.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class AchievementStatus(
    val __typename: String,
    val onNGPAchievement_Unlocked: OnNGPAchievement_Unlocked?,
    val onNGPAchievement_Locked: OnNGPAchievement_Locked?
) : Fragment.Data {
    /**
     * Both timestamps are typed Any, and only markedReadAt may be null.
     */
    data class OnNGPAchievement_Unlocked(
      val unlockedAt: Any,
      val markedReadAt: Any?
    )

    data class OnNGPAchievement_Locked(
      val isHidden: Boolean
    )
}
