/*
 * Defines a GraphQL query that requests one leaderboard's player-centric entries, capped at
 * maxEntries. The constructor values are sent as its variables through the generated variables
 * adapter, and the reply is read by LeaderboardDataAdapter into the nested Data classes below.
 * document(), id() and name() return the companion constants.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPlayerCenteredEntriesQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpLeaderboardSelections
import java.io.IOException

data class LeaderboardPlayerCenteredEntriesQuery(
  val leaderboardName: String,
  val maxEntries: Int,
) : Query<LeaderboardPlayerCenteredEntriesQuery.Data> {
  /**
   * obj() wraps the data adapter so that it reads the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = LeaderboardResponseAdapter.LeaderboardDataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Writes leaderboardName and maxEntries as $leaderboardName and $maxEntries; an IOException from
   * the writer reaches the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardPlayerCenteredEntriesQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  /**
   * The root is the data field of the schema's Query type, and its selections must list the same
   * fields as OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.netflix.nfgsdk.internal.graphql.data.type.Query.type
  )
  .selections(NgpLeaderboardSelections.PlayerCentricEntries.selections())
  .build()

  data class Data(
    val ngpLeaderboard: NgpLeaderboard?,
  ) : Query.Data

  /**
   * onNGPLeaderboard follows the document's "... on NGPLeaderboard" fragment, so it is null when
   * __typename names any other type.
   */
  data class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?,
  )

  data class OnNGPLeaderboard(
    val name: String,
    val playerCentricEntries: PlayerCentricEntries?,
  )

  /**
   * leaderboardEntries carries the leaderboardEntries fragment: page info plus edges with
   * position, rank, statValue and the player's handle.
   */
  data class PlayerCentricEntries(
    val __typename: String,
    val leaderboardEntries: LeaderboardEntries?,
  )

  companion object {
    const val OPERATION_ID: String =
        "59a8d27de73b62243ee00b325c96174e2b603eb4168dba1b35bdd906c6703d1a"

    /**
     * Both variables are declared non-null (ID! and Int!), which matches the non-null constructor
     * properties.
     */
    const val OPERATION_DOCUMENT: String =
        "query LeaderboardPlayerCenteredEntries(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    const val OPERATION_NAME: String = "LeaderboardPlayerCenteredEntries"
  }
}
