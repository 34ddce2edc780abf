/*
 * Maps NGPSSOLoginFailureCause to and from a JSON string. fromJson reads one string and hands it
 * to NGPSSOLoginFailureCause.from, and toJson writes wireValue().
 */
package com.netflix.nfgsdk.internal.graphql.data.types.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.models.NGPSSOLoginFailureCause

public object LoginFailureCauseAdapter : Adapter<NGPSSOLoginFailureCause> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPSSOLoginFailureCause {
    val s = reader.nextString()!!
    // The string accepted here and the string toJson emits both come from NGPSSOLoginFailureCause,
    // so this adapter holds no list of values.
    return NGPSSOLoginFailureCause.from(s)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NGPSSOLoginFailureCause,
  ) {
    writer.value(value.wireValue())
  }
}
