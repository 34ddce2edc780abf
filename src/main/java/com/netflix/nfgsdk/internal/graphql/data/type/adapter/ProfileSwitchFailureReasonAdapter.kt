/*
 * Reads and writes NGPProfileSwitchFailureReason as a bare JSON string that holds its rawValue,
 * with no enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProfileSwitchFailureReason

public object ProfileSwitchFailureReasonAdapter : Adapter<NGPProfileSwitchFailureReason> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPProfileSwitchFailureReason {
    // The !! turns a null result from nextString into a NullPointerException before fromRawValue
    // is reached.
    val s = reader.nextString()!!
    return NGPProfileSwitchFailureReason.fromRawValue(s)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NGPProfileSwitchFailureReason,
  ) {
    // Only the raw string is written, with no field name or surrounding object.
    writer.value(value.rawValue)
  }
}
