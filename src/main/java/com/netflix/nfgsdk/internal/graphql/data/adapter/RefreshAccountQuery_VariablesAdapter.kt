/*
 * Writes RefreshAccountQuery's two variables in a fixed order: avatarDimension through
 * AvatarDimensionAdapter, then supportedLanguages as an optional list of strings.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AvatarDimensionAdapter

/**
 * Serialises the variables of RefreshAccountQuery; they never appear in a response.
 */
object RefreshAccountQuery_VariablesAdapter : Adapter<RefreshAccountQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RefreshAccountQuery {
        // Reading this type from a response is not supported, so any attempt throws at once.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both keys are always written, and no beginObject call happens here, so the caller must
     * already have opened the enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshAccountQuery) {
        // avatarDimension is passed straight to AvatarDimensionAdapter with no nullable() wrapper,
        // so that adapter alone fixes its JSON form.
        writer.name("avatarDimension")
        AvatarDimensionAdapter.toJson(writer, customScalarAdapters, value.avatarDimension)
        writer.name("supportedLanguages")
        // supportedLanguages may be null, written as JSON null; when present each element is a
        // non-null string.
        StringAdapter.list().nullable()
            .toJson(writer, customScalarAdapters, value.supportedLanguages)
    }
}
