/*
 * Writes the mutation's input list into a variables object that is already open. It builds one
 * JSON array by hand, opening and closing an object for each item, instead of composing a list
 * adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.MarkAchievementsAsReadMutation

/**
 * Writes the input variable of MarkAchievementsAsReadMutation: a list of
 * NGPAchievement_MarkAsReadInput objects.
 */
object MarkAchievementsAsReadVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation) {
    writer.name("input")
    writer.beginArray()
    // An empty input gives an empty array, not null and not a missing key. Each item always writes
    // both keys, in this order.
    for (item in value.input) {
      writer.beginObject()
      writer.name("achievementName")
      StringAdapter.toJson(writer, customScalarAdapters, item.achievementName)
      writer.name("idempotentKey")
      StringAdapter.toJson(writer, customScalarAdapters, item.idempotentKey)
      writer.endObject()
    }
    writer.endArray()
  }
}
