/*
 * Serializes a stat submission as a GraphQL input object, writing a name, a value and a key in
 * that order; decoding is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.models.SubmitStatValueInput as StatInput

// Input Object Adapter
object StatInputAdapter: Adapter<StatInput> {
    /**
     * Throws since this input type is never read back from a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatInput) {
        writer.name("statDefinitionName")
        StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
        writer.name("statValue")
        // The stat value is untyped, so AnyAdapter writes whatever JSON shape it holds, such as a
        // number, string, list or map.
        AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
        writer.name("idempotentKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
    }
}
