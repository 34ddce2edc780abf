/*
 * Maps the TokenScope scalar to and from a JSON string. fromJson passes the string it reads to
 * TokenScope.safeValueOf, and toJson writes rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.models.TokenScope

public object TokenScopeAdapter : Adapter<TokenScope> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TokenScope {
    // The !! makes a null string fail here, before it can reach safeValueOf.
    val s = reader.nextString()!!
    return TokenScope.safeValueOf(s)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TokenScope,
  ) {
    writer.value(value.rawValue)
  }
}
