/*
 * Writes statsArray into an open variables object by composing adapters. StatInputAdapter encodes
 * one stat, obj() wraps each stat as a nested JSON object, and list() emits them all as a JSON
 * array in list order.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.StatInputAdapter

/**
 * Writes the statsArray variable of SubmitStatsBatchMutation as a list of
 * NGPStat_SubmitStatValueInput objects.
 */
object SubmitStatsBatchMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitStatsBatchMutation) {
    writer.name("statsArray")
    // An empty statsArray becomes an empty array. There is no nullable() wrapper, so the list
    // itself is never written as null.
    StatInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.statsArray)
  }
}
