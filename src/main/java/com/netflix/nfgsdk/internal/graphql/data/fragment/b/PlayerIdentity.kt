/*
 * Describes a player's identity as a non-null id plus an optional publicIdentity whose handle
 * yields only fullHandle. LeaderboardEntry embeds these selections inside its NGPPlayer fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandle as Handle
import com.netflix.nfgsdk.internal.graphql.data.models.PublicIdentity

internal object PlayerIdentity {
  private val fullHandleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullHandle",
      type = GraphQLString.type
    ).build()
  )

  /**
   * publicIdentity, handle and fullHandle are all nullable, so a player with no public identity or
   * no handle still parses, with nulls at that level; __typename here is a plain field with no
   * fragment after it.
   */
  private val handleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "handle",
      type = Handle.type
    ).selections(
        selections = fullHandleSelections
      )
      .build()
  )

  private val identitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "publicIdentity",
      type = PublicIdentity.type
    ).selections(
        selections = handleSelections
      )
      .build()
  )

  val selections: List<CompiledSelection>
    get() = identitySelections
}
