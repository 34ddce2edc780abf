/*
 * Adds aggregatedStatName as a non-null string entry to a variables object that the caller has
 * opened. The method writes no braces, so the caller also closes the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery

/**
 * Writes the variables of GetAggregatedStatValueQuery under the names its document declares.
 */
object GetAggregatedStatValueVariablesAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAggregatedStatValueQuery) {
    writer.name("aggregatedStatName")
    StringAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatName)
  }
}
