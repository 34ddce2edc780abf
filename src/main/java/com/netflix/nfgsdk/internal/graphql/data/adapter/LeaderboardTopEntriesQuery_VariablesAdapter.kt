/*
 * Turns a LeaderboardTopEntriesQuery into the JSON body of its variables: leaderboardName is
 * written as a string, then maxEntries as an int. The reading side always throws, because
 * variables are only ever sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery

/**
 * Writes the variables of LeaderboardTopEntriesQuery under the names its document declares.
 */
object LeaderboardTopEntriesQuery_VariablesAdapter : Adapter<LeaderboardTopEntriesQuery> {
  /**
   * Any attempt to decode these variables from a response fails at once with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery) {
    // Names are written in a fixed order without opening an object, so the caller must already
    // have begun the enclosing JSON object.
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
