/*
 * Defines the LeaderboardMoreEntriesForward GraphQL query, which reads a page of a named
 * leaderboard's entries after a cursor. serializeVariables writes the three constructor values as
 * $leaderboardName, $first and $after. The NgpLeaderboard adapter parses the reply into the nested
 * Data classes, and rootField gives Apollo the matching selection tree for its cache. The document
 * also selects pageInfo with hasNextPage and endCursor, so a caller can pass endCursor back as
 * after to request the next page.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardForwardSelections
import java.io.IOException

/**
 * leaderboardName maps to an ID! variable, so it cannot be null. first and after are nullable to
 * match the optional Int and String variables in the document.
 */
data class LeaderboardMoreEntriesForwardQuery(
  val leaderboardName: String,
  val first: Int?,
  val after: String?
) : Query<LeaderboardMoreEntriesForwardQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardMoreEntriesForwardQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaderboardAdapters.NgpLeaderboardAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.netflix.nfgsdk.internal.graphql.data.type.Query.type)
    .selections(LeaderboardForwardSelections.selections)
  .build()


  data class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Query.Data

  /**
   * __typename is always read so the inline fragment can be resolved. onNGPLeaderboard is filled
   * only when that typename is NGPLeaderboard and is null for any other type.
   */
  data class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  )


  data class OnNGPLeaderboard(
    /**
     * Name of the leaderboard
     */
    val name: String,
    val moreEntries: MoreEntries?
  )

  /**
   * leaderboardEntries holds the leaderboardEntries fragment: pageInfo, plus edges whose nodes
   * carry position, rank, statValue and the player's id and full handle.
   */
  data class MoreEntries(
    val __typename: String,
    val leaderboardEntries: LeaderboardEntries
  )


  companion object {
    const val OPERATION_ID: String =
        "2ca1430e06805d437af895cac5cede54e8de288d9e8971645afec7dc5f7c5281"

    /**
     * ${'$'} yields a literal dollar sign. The fragment definitions follow the query in the same
     * string, so the one document is self-contained when sent.
     */
    val OPERATION_DOCUMENT: String =
        "query LeaderboardMoreEntriesForward(${'$'}leaderboardName: ID!, ${'$'}first: Int, ${'$'}after: String) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(first: ${'$'}first, after: ${'$'}after) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    const val OPERATION_NAME: String = "LeaderboardMoreEntriesForward"
  }
}
