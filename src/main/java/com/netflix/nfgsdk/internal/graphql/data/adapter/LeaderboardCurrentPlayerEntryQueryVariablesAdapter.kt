/*
 * Writes the current-player-entry query's one variable, leaderboardName, as a string.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery

/**
 * Writes the variables of LeaderboardCurrentPlayerEntryQuery under the names its document declares.
 */
object LeaderboardCurrentPlayerEntryQueryVariablesAdapter {
  /**
   * Expects the writer to be inside the variables object already and leaves it open. A call yields
   * a pair such as "leaderboardName": "weekly".
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardCurrentPlayerEntryQuery) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
  }
}
