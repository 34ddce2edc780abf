/*
 * Writes the four variables of NgpLoginMutation in a fixed key order. The two input-object fields
 * are handed to their type adapters, and avatarDimension goes to AvatarDimensionAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.`data`.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.`data`.NgpLoginMutation
import com.netflix.nfgsdk.internal.graphql.`data`.type.adapter.AvatarDimensionAdapter
import com.netflix.nfgsdk.internal.graphql.`data`.type.adapter.LoginInputAdapter as Credentials_InputAdapter
import com.netflix.nfgsdk.internal.graphql.`data`.type.adapter.TokenInputAdapter as RecaptchaResult_InputAdapter

/**
 * Serializes the variables of NgpLoginMutation as a JSON object body; the caller opens and closes the enclosing object,
 * since only field names and values are written here.
 */
public object NgpLoginMutationVariablesAdapter : Adapter<NgpLoginMutation> {
  /**
   * Input types are only ever sent, never read back, so decoding always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLoginMutation = throw IllegalStateException("Input type used in output position")

  /**
   * Keys go out as credentials, recaptchaResult, avatarDimension, supportedLanguages, and every
   * key is written on each call, even when its value is null.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NgpLoginMutation,
  ) {
    // credentials goes through obj() with no nullable(), so it must be non-null;
    // LoginInputAdapter, imported as Credentials_InputAdapter, writes its fields and obj() wraps
    // them in a nested JSON object.
    writer.name("credentials")
    Credentials_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.credentials)
    writer.name("recaptchaResult")
    // Nullable wrapper writes JSON null when recaptchaResult is absent, so the key is always
    // emitted.
    RecaptchaResult_InputAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.recaptchaResult)
    // AvatarDimensionAdapter is called bare, with neither obj() nor nullable() around it, so that
    // adapter alone decides the JSON form of this value.
    writer.name("avatarDimension")
    AvatarDimensionAdapter.toJson(writer, customScalarAdapters,
        value.avatarDimension)
    writer.name("supportedLanguages")
    // A null list is written as null; otherwise each element is written as a JSON string.
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
        value.supportedLanguages)
  }
}
