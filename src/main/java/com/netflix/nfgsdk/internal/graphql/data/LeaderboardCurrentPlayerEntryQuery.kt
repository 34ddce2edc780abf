/*
 * Describes one GraphQL query that fetches the current player's entry on a named leaderboard for
 * the Apollo runtime. The constructor's leaderboardName becomes the $leaderboardName variable
 * through serializeVariables. document() supplies the query text, and adapter() turns the response
 * JSON into the nested Data classes, which follow that text's selection. rootField() repeats the
 * same selection as a compiled field tree, so the text, the classes and the tree must change
 * together.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentPlayerEntryQueryAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardCurrentPlayerEntryQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpLeaderboard as LeaderboardCurrentPlayerEntryQuerySelections

class LeaderboardCurrentPlayerEntryQuery(
  val leaderboardName: String
) : Query<LeaderboardCurrentPlayerEntryQuery.Data> {
  data class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Query.Data

  /**
   * Models the ngpLeaderboard field: onNGPLeaderboard holds the fields from the inline fragment on
   * NGPLeaderboard, and __typename names the concrete type returned.
   */
  data class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  )

  data class OnNGPLeaderboard(
    val name: String,
    val currentPlayerEntry: CurrentPlayerEntry?
  )

  /**
   * leaderboardEntry carries the leaderboardEntry fragment's fields: position, rank, statValue and
   * player.
   */
  data class CurrentPlayerEntry(
    val __typename: String,
    val leaderboardEntry: LeaderboardEntry?
  )

  /**
   * The leaderboardEntry and publicUser fragment definitions follow the operation because it
   * spreads leaderboardEntry, which in turn spreads publicUser.
   */
  override fun document(): String =
      "query LeaderboardCurrentPlayerEntry(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"

  override fun name(): String = "LeaderboardCurrentPlayerEntry"

  override fun id(): String = "492ded3b0a721d76dac886d48d6783959a68bb35d44fc26111f092d8cae65a4c"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardCurrentPlayerEntryQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CurrentPlayerEntryQueryAdapters.DataAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = QueryType.type
  ).selections(
      LeaderboardCurrentPlayerEntryQuerySelections.ngpLeaderboard
  ).build()

  /**
   * Equality and hashCode use only leaderboardName, the one variable, so two queries for the same
   * leaderboard are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardCurrentPlayerEntryQuery) return false
    return leaderboardName == other.leaderboardName
  }

  override fun hashCode(): Int {
    return leaderboardName.hashCode()
  }

  override fun toString(): String = "LeaderboardCurrentPlayerEntryQuery(leaderboardName=$leaderboardName)"

  companion object
}
