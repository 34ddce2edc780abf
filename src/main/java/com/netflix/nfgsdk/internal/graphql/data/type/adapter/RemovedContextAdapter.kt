package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.RemovedContext

public object RemovedContextAdapter : Adapter<RemovedContext> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemovedContext {
    val s = reader.nextString()!!
    return RemovedContext.safeValueOf(s)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemovedContext,
  ) {
    writer.value(value.rawValue)
  }
}
