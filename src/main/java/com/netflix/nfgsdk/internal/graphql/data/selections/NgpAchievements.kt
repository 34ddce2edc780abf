/*
 * Describes the argument-free ngpAchievements field, whose result is a non-null list of non-null
 * achievements. Each element is read as its __typename plus a fragment gated on NGPAchievement, so
 * AchievementSelections is applied only when the element reports that type.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AchievementSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.models.Achievement as NGPAchievement

/**
 * Compiled selection sets for the ngpAchievements query. Fields come from
 * AchievementSelections.selections applied to each element.
 */
object NgpAchievements {
  /**
   * The reader matches __typename against possibleTypes, so an element whose __typename is not
   * NGPAchievement keeps only that one field.
   */
  private val achievementSelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
              )
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "NGPAchievement",
                  possibleTypes = listOf("NGPAchievement")
              )
              .selections(AchievementSelections.selections)
              .build(),
      )

  /**
   * The type reads as [NGPAchievement!]!, so neither the list nor any element may be null, and an
   * empty result must come back as [].
   */
  val ngpAchievements: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "ngpAchievements",
                  type = NGPAchievement.type.notNull().list().notNull()
              )
              .selections(achievementSelections)
              .build(),
      )
}
