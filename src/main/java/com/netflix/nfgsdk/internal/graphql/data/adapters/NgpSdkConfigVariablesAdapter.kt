/*
 * Serializes the config query's only variable. SdkConfigParamsAdapter is wrapped with obj() so
 * that params is written as a nested JSON object, and with nullable() so that a null value is
 * accepted. The reading direction always throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.SdkConfigParamsAdapter

/**
 * Writes the params variable of NgpSdkConfigQuery; a null params goes out as JSON null.
 */
object NgpSdkConfigVariablesAdapter : Adapter<NgpSdkConfigQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSdkConfigQuery {
    // Any attempt to decode variables through this adapter fails immediately, without touching the
    // reader.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSdkConfigQuery) {
    writer.name("params")
    SdkConfigParamsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.params)
  }
}
