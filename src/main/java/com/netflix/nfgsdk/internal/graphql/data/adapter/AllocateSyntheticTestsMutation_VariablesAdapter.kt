/*
 * Serializes the mutation's single appData variable by handing the payload to AppInfoAdapter;
 * reading is unsupported.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AppInfoAdapter

/**
 * Writes the appData variable of AllocateSyntheticTestsMutation as a SyntheticAllocationPayload
 * input object.
 */
object AllocateSyntheticTestsMutation_VariablesAdapter : Adapter<AllocateSyntheticTestsMutation> {
  /**
   * Variables are written, not read, so decoding them throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllocateSyntheticTestsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllocateSyntheticTestsMutation) {
    writer.name("appData")
    // obj() wraps AppInfoAdapter so the payload goes out as a nested JSON object under appData
    // rather than as loose fields.
    AppInfoAdapter.obj().toJson(writer, customScalarAdapters, value.appData)
  }
}
