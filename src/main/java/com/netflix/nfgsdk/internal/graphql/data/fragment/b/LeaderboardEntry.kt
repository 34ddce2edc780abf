/*
 * Describes a leaderboard entry: non-null position, rank and statValue, and a non-null player. The
 * player's fields come from PlayerIdentity.selections through an inline fragment on NGPPlayer, so
 * editing that object also changes what is requested here.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.models.NGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.models.LongScalar as StatValue

internal object LeaderboardEntry {
  /**
   * __typename is selected beside the fragment so the runtime can compare the returned type with
   * the NGPPlayer condition; the fragment's fields apply only when they match.
   */
  private val playerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayer",
      possibleTypes = listOf("NGPPlayer")
    ).selections(
        selections = PlayerIdentity.selections
      )
      .build()
  )

  private val entryFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rank",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "statValue",
      type = StatValue.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "player",
      type = NGPPlayer.type.notNull()
    ).selections(
        selections = playerSelections
      )
      .build()
  )

  val selections: List<CompiledSelection>
    get() = entryFieldSelections
}
