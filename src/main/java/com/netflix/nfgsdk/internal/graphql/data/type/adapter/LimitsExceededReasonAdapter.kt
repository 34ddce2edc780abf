/*
 * Reads and writes LimitsExceededErrorType as a bare JSON string that holds its rawValue, with no
 * enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.models.LimitsExceededErrorType

public object LimitsExceededReasonAdapter : Adapter<LimitsExceededErrorType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LimitsExceededErrorType {
    // The !! turns a null result from nextString into a NullPointerException before safeValueOf is
    // reached.
    val s = reader.nextString()!!
    return LimitsExceededErrorType.safeValueOf(s)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LimitsExceededErrorType,
  ) {
    // Only the raw string is written, with no field name or surrounding object.
    writer.value(value.rawValue)
  }
}
