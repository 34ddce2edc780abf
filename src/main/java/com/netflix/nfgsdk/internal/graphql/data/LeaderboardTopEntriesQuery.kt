/*
 * Defines the LeaderboardTopEntries GraphQL query, which reads the first maxEntries entries of a
 * named leaderboard. serializeVariables writes leaderboardName and maxEntries. The response
 * adapter turns the JSON into Data, NgpLeaderboard, OnNGPLeaderboard and TopEntries in that
 * nesting, and rootField gives Apollo the matching selection tree. It uses the same
 * leaderboardEntries fragment and nested fragments as the forward-paging query, so both return
 * entries in the LeaderboardEntries shape.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardTopEntriesQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardTopEntriesQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpLeaderboardSelections
import java.io.IOException

/**
 * maxEntries cannot be null because the document declares it Int! and passes it as
 * topEntries(first:). For example, 10 asks for up to ten entries.
 */
data class LeaderboardTopEntriesQuery(
  val leaderboardName: String,
  val maxEntries: Int
) : Query<LeaderboardTopEntriesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardTopEntriesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaderboardTopEntriesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type =  com.netflix.nfgsdk.internal.graphql.data.type.Query.type)
    .selections(NgpLeaderboardSelections.selections())
    .build()

  data class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Query.Data

  /**
   * __typename lets the inline fragment be resolved. onNGPLeaderboard is null when the returned
   * type is not NGPLeaderboard.
   */
  data class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  )

  /**
   * topEntries is nullable, so it can be absent even when the leaderboard itself is found.
   */
  data class OnNGPLeaderboard(
    val name: String,
    val topEntries: TopEntries?
  )

  /**
   * leaderboardEntries carries pageInfo and the edges with each entry's position, rank, statValue
   * and player handle.
   */
  data class TopEntries(
    val __typename: String,
    val leaderboardEntries: LeaderboardEntries
  )

  companion object {
    const val OPERATION_ID: String =
        "7bf5b4e8bd8bc2bf4ab8147c332aaabb5bf18bf16bf69e92c4568b87c9943533"

    /**
     * Unlike the forward query, no after argument is sent here. The reply's pageInfo still carries
     * endCursor and hasNextPage, which the forward query can use to continue paging.
     */
    val OPERATION_DOCUMENT: String =
        "query LeaderboardTopEntries(${'$'}leaderboardName: ID!, ${'$'}maxEntries: Int!) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: ${'$'}maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

    const val OPERATION_NAME: String = "LeaderboardTopEntries"
  }
}
