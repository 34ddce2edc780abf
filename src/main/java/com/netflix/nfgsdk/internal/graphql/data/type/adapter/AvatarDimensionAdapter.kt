/*
 * Reads and writes ProfileAvatarDimension as a bare JSON string that holds its rawValue, with no
 * enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension

public object AvatarDimensionAdapter : Adapter<ProfileAvatarDimension> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileAvatarDimension {
    // The !! turns a null result from nextString into a NullPointerException before fromRawValue
    // is reached.
    val s = reader.nextString()!!
    return ProfileAvatarDimension.fromRawValue(s)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileAvatarDimension,
  ) {
    // Only the raw string is written, with no field name or surrounding object.
    writer.value(value.rawValue)
  }
}
