/*
 * Describes one page of a leaderboard connection: a non-null pageInfo and a non-null list of
 * non-null edges, each edge's node reusing LeaderboardEntry.selections. The private lists are
 * built innermost first (entry fragment, then node, then connection), and each outer list reads
 * those declared above it. Moving a declaration below its user would leave a null in the tree
 * during object initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.TypedValueSelections.PageInfoSelections as PageInfoFields
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntryEdge as NGPLeaderboardEdge
import com.netflix.nfgsdk.internal.graphql.data.models.LeaderboardEntry as NGPLeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.b.PageInfo

internal object PageEdges {
  /**
   * The PageInfo fields come from PageInfoFields, applied through an inline fragment that is
   * guarded by __typename in the same way as the entry fragment below.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PageInfo",
      possibleTypes = listOf("PageInfo")
    ).selections(
        selections = PageInfoFields.selections
      )
      .build()
  )

  private val leaderboardEntrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_Entry",
      possibleTypes = listOf("NGPLeaderboard_Entry")
    ).selections(
        selections = LeaderboardEntry.selections
      )
      .build()
  )

  private val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = NGPLeaderboardEntry.type.notNull()
    ).selections(
        selections = leaderboardEntrySelections
      )
      .build()
  )

  /**
   * edges is typed notNull().list().notNull(), so neither the list nor any element may be null; a
   * page with no entries has to arrive as an empty list.
   */
  private val connectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
        selections = pageInfoSelections
      )
      .build(),
    CompiledField.Builder(
      name = "edges",
      type = NGPLeaderboardEdge.type.notNull().list().notNull()
    ).selections(
        selections = nodeSelections
      )
      .build()
  )

  val selections: List<CompiledSelection>
    get() = connectionSelections
}
