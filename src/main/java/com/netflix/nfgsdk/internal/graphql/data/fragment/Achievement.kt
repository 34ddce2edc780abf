/*
 * Holds an achievement's name, title, locked and unlocked texts and nullable icon URLs, plus a
 * status carrying __typename and AchievementStatus data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class Achievement(
  val name: String,
  val title: String,
  val lockedDescription: String,
  val lockedIconUrl: Any?,
  val unlockedDescription: String,
  val unlockedIconUrl: Any?,
  val status: Status,
) : Fragment.Data {
  data class Status(
    val __typename: String,
    val achievementStatus: AchievementStatus,
  )
}
