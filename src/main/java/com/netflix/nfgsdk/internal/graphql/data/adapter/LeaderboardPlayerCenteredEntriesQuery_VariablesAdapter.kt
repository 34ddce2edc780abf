/*
 * Serializes the player-centred query's variables, leaderboardName and maxEntries; decoding is
 * unsupported.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery

/**
 * Writes the variables of LeaderboardPlayerCenteredEntriesQuery under the names its document declares.
 */
object LeaderboardPlayerCenteredEntriesQuery_VariablesAdapter : Adapter<LeaderboardPlayerCenteredEntriesQuery> {
  /**
   * Variables are only written, so any read throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPlayerCenteredEntriesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardPlayerCenteredEntriesQuery) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    // maxEntries goes through the non-null IntAdapter, so it is always a JSON number, for example
    // "maxEntries": 5. This differs from the nullable paging counts of the more-entries queries.
    writer.name("maxEntries")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
