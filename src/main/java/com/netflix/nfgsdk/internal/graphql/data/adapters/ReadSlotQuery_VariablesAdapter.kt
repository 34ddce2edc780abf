/*
 * Adds the single slotName entry, a non-null string, to a variables object that the caller has
 * already opened and will close.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ReadSlotQuery

/**
 * Writes the variables of ReadSlotQuery under the names its document declares.
 */
object ReadSlotQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReadSlotQuery) {
    // The name and the value must stay paired, since JsonWriter matches each name to the next
    // value written.
    writer.name("slotName")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
  }
}
