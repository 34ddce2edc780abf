package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.RawString

object RawStringAdapter: Adapter<RawString> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RawString {
        // A JSON null here throws rather than producing a RawString, so this scalar is treated as
        // non-null.
        val value = reader.nextString()!!
        return RawString.fromValue(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RawString) {
        // Writes the wrapped string value back as a plain JSON string, mirroring fromJson.
        writer.value(value.value)
    }
}
