/*
 * Emits ngpToken and then gamerAccessToken as name/value pairs into an object the caller already
 * has open; there is no decoding step.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessMutation

/**
 * Writes the variables of NgpCheckAccessMutation under the names its document declares; both are
 * nullable and go out as JSON null when unset.
 */
object NgpCheckAccessVariablesAdapter {
  /**
   * This is a plain function rather than an Adapter, so callers must invoke it by name.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpCheckAccessMutation) {
    writer.name("ngpToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
    writer.name("gamerAccessToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gamerAccessToken)
  }
}
