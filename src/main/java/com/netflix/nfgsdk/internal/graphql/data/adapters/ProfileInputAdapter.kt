package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ProfileInput

/**
 * Only writes inputs; this type is never read back from a response.
 */
object ProfileInputAdapter : Adapter<ProfileInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileInput {
    // Input types are only sent, so reading one back is treated as an error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileInput) {
    writer.name("ssoToken")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
    writer.name("avatarDimension")
    // avatarDimension is written by its own input adapter as a nested value.
    com.netflix.nfgsdk.internal.graphql.data.input.adapters.AvatarDimensionAdapter.toJson(writer, customScalarAdapters, value.avatarDimension)
    writer.name("supportedLanguages")
    // supportedLanguages may be null, and it is then written as a JSON null instead of an empty
    // list.
    Adapters._nullable(Adapters._list(Adapters.StringAdapter)).toJson(writer, customScalarAdapters, value.supportedLanguages)
    writer.name("locale")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
  }
}
