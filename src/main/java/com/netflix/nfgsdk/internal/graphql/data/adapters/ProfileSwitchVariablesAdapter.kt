/*
 * Adds profileGuid and then profileAccessPin to a variables object that the caller opens and
 * closes. No braces are written here.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchMutation

/**
 * Writes the variables of ProfileSwitchMutation under the names its document declares;
 * profileAccessPin is nullable and goes out as JSON null when unset.
 */
object ProfileSwitchVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileSwitchMutation) {
    writer.name("profileGuid")
    // profileGuid uses the non-null StringAdapter, so of the two values only the pin can be
    // written as null.
    StringAdapter.toJson(writer, customScalarAdapters, value.profileGuid)
    writer.name("profileAccessPin")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileAccessPin)
  }
}
