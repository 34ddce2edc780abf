/*
 * Implements Adapter for the SSO login mutation's variables so it can be passed wherever an
 * Adapter is expected, but only the writing direction works. toJson emits four keys in a fixed
 * order (ssoToken, avatarDimension, supportedLanguages, locale) into an object that the caller
 * opens and closes. fromJson always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation

/**
 * Only writes inputs; this type is never read back from a response.
 */
object NgpSSOLoginMutationVariablesAdapter : Adapter<NgpSSOLoginMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSSOLoginMutation {
    // Input types are only sent, so reading one back is treated as an error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSSOLoginMutation) {
    writer.name("ssoToken")
    // ssoToken goes through the non-null StringAdapter, so it is always written as a string value.
    StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
    writer.name("avatarDimension")
    // avatarDimension is written by its own input adapter as a nested value.
    com.netflix.nfgsdk.internal.graphql.data.type.adapter.AvatarDimensionAdapter.toJson(writer, customScalarAdapters, value.avatarDimension)
    writer.name("supportedLanguages")
    // supportedLanguages may be null, and it is then written as a JSON null instead of an empty
    // list.
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.supportedLanguages)
    writer.name("locale")
    // locale uses the nullable string adapter, so a missing locale still produces the key, with a
    // JSON null value.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
  }
}
