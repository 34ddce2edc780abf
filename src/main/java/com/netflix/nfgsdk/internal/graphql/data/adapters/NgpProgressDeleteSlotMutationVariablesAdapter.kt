/*
 * Adds slotName and then snapShotId to a variables object that the caller has opened and will
 * close. Neither beginObject nor endObject is called here.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation

/**
 * Writes the variables of NgpProgressDeleteSlotMutation under the names its document declares;
 * snapShotId is nullable and goes out as JSON null when unset.
 */
object NgpProgressDeleteSlotMutationVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressDeleteSlotMutation) {
    writer.name("slotName")
    // StringAdapter takes a non-null String, so this method never writes slotName as null.
    StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
    writer.name("snapShotId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
  }
}
