/*
 * Converts AppVersionState to and from its raw JSON string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AppVersionState

public object AppVersionStateAdapter : Adapter<AppVersionState> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppVersionState {
    // The !! throws NullPointerException if the reader yields null, and any unknown string, such
    // as "BETA", becomes UNKNOWN__.
    val s = reader.nextString()!!
    return AppVersionState.safeValueOf(s)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppVersionState,
  ) {
    // Writes rawValue, so UNKNOWN__ round-trips as the literal string UNKNOWN__.
    writer.value(value.rawValue)
  }
}
