/*
 * Writes the leaderboard-info query's single string variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery

/**
 * Writes the variables of LeaderboardInfoQuery under the names its document declares.
 */
object LeaderboardInfoVariablesAdapter {
  /**
   * Writes one name/value pair into an object the caller has opened and will close.
   * leaderboardName is non-null, so the value is always a JSON string.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardInfoQuery) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
  }
}
