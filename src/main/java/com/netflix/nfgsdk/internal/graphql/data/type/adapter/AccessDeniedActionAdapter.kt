/*
 * Reads and writes AccessDeniedErrorAction as a bare JSON string that holds its rawValue, with no
 * enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.models.AccessDeniedErrorAction

public object AccessDeniedActionAdapter : Adapter<AccessDeniedErrorAction> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessDeniedErrorAction {
    // The !! turns a null result from nextString into a NullPointerException before any lookup
    // runs.
    val s = reader.nextString()!!
    return AccessDeniedErrorAction.safeValueOf(s)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccessDeniedErrorAction,
  ) {
    // Only the raw string is written, with no field name or surrounding object.
    writer.value(value.rawValue)
  }
}
