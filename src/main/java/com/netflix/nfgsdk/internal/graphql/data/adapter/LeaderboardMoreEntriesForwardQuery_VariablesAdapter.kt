/*
 * Serializes the forward-paging query's variables, leaderboardName, first and after, in that fixed
 * order; decoding is unsupported.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery

/**
 * Writes the variables of LeaderboardMoreEntriesForwardQuery under the names its document declares;
 * first and after are nullable there and go out as JSON null when unset.
 */
object LeaderboardMoreEntriesForwardQuery_VariablesAdapter : Adapter<LeaderboardMoreEntriesForwardQuery> {
  /**
   * Variables only go out to the server, so reading them throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardQuery) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    // With first = 20 and after = "c1", this writes "first": 20, "after": "c1". An unset first
    // still writes its key, as "first": null.
    writer.name("first")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.after)
  }
}
