/*
 * Builds the compiled selection tree for the achievement unlock mutation. A root list field is
 * bound to the input variable, and each element selects __typename and one inline fragment per
 * outcome type. The shape matches the mark-as-read set, except that success reports unlockedAt and
 * the second error is the archived one. outcomeSelections comes first because root reads it while
 * the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.AchievementUnlockOutcome
import com.netflix.nfgsdk.internal.graphql.data.b.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString

/**
 * Compiled selection set for ngpAchievement_unlock: one outcome per input entry, told apart by
 * __typename.
 */
object UnlockAchievementsMutationSelections {
  /**
   * Every fragment names only its own type as possible. A success element therefore gets its three
   * required fields, and an error element gets only its optional message.
   */
  private val outcomeSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPAchievement_UnlockSuccess",
          possibleTypes = listOf("NGPAchievement_UnlockSuccess")
      ).selections(listOf(
          CompiledField.Builder(name = "achievementName", type = GraphQLString.type.notNull()).build(),
          CompiledField.Builder(name = "idempotentKey", type = GraphQLString.type.notNull()).build(),
          CompiledField.Builder(name = "unlockedAt", type = DateTime.type.notNull()).build(),
      )).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPAchievement_UnknownAchievementError",
          possibleTypes = listOf("NGPAchievement_UnknownAchievementError")
      ).selections(listOf(
          CompiledField.Builder(name = "message", type = GraphQLString.type).build(),
      )).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPAchievement_ArchivedAchievementError",
          possibleTypes = listOf("NGPAchievement_ArchivedAchievementError")
      ).selections(listOf(
          CompiledField.Builder(name = "message", type = GraphQLString.type).build(),
      )).build(),
  )

  /**
   * This is exposed as a public property rather than through a function. Its type is a non-null
   * list of non-null outcomes, so elements are never null.
   */
  val root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpAchievement_unlock",
          type = AchievementUnlockOutcome.type().notNull().list().notNull()
      ).arguments(listOf(
          CompiledArgument(name = "input", value = CompiledVariable("input")),
      )).selections(outcomeSelections).build(),
  )
}
