/*
 * Adapter for the availability query's variables that works only in the writing direction. toJson
 * adds a non-null handle string to the variables object that the caller has open, and fromJson
 * always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery

/**
 * Writes the handle variable of UpiHandleAvailabilityQuery.
 */
object UpiHandleAvailabilityQuery_VariablesAdapter : Adapter<UpiHandleAvailabilityQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery {
    // Variables are never decoded, so any read through this adapter is rejected without consuming
    // anything from the reader.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery) {
    writer.name("handle")
    StringAdapter.toJson(writer, customScalarAdapters, value.handle)
  }
}
