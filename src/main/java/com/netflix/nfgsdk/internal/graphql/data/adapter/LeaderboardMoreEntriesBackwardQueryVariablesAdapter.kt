/*
 * Serializes the backward-paging query's variables, leaderboardName, last and before, in that
 * fixed order; decoding is unsupported.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery

/**
 * Writes the variables of LeaderboardMoreEntriesBackwardQuery under the names its document declares;
 * last and before are nullable there and go out as JSON null when unset.
 */
object LeaderboardMoreEntriesBackwardQueryVariablesAdapter : Adapter<LeaderboardMoreEntriesBackwardQuery> {
  /**
   * Variables are only written, so any read throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesBackwardQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesBackwardQuery) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    // With last = 10 and before unset, this writes "leaderboardName": "weekly", "last": 10,
    // "before": null. The before key is present either way.
    writer.name("last")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.last)
    writer.name("before")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.before)
  }
}
