/*
 * Adds the tokenScope entry to a variables object that the caller opens and closes, and leaves the
 * encoding of the enum value to TokenScopeAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.TokenScopeAdapter

/**
 * Writes the tokenScope variable of CreateAutoLoginTokenMutation as its enum's raw value.
 */
object CreateAutoLoginTokenVariablesAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateAutoLoginTokenMutation) {
    // The key has to be written before the value, because JsonWriter pairs each name with the next
    // value written.
    writer.name("tokenScope")
    TokenScopeAdapter.toJson(writer, customScalarAdapters, value.tokenScope)
  }
}
