/*
 * Emits slotName, snapShotId, base64Data and crc, in that order, as name/value pairs of an object
 * the caller has already begun. All four keys are written on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation

/**
 * Serializes the variables of NgpProgressSaveSlotMutation. There is no reading side, so only the write
 * path carries meaning.
 */
object NgpProgressSaveSlotMutationVariablesAdapter : Adapter<NgpProgressSaveSlotMutation> {
    @JvmStatic
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSaveSlotMutation) {
      writer.name("slotName")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
      // snapShotId and crc go through the nullable adapter, so a null value is written as a JSON
      // null rather than skipped. slotName and base64Data must be non-null.
      writer.name("snapShotId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
      // base64Data is passed through StringAdapter as it is; nothing here encodes or checks its
      // contents.
      writer.name("base64Data")
      StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
      writer.name("crc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.crc)
    }

    // Input values are only ever written, never read back from a response.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSaveSlotMutation {
      throw IllegalStateException("Input type used in output position")
    }

    /**
     * Delegates to the static write so that Java callers and the Adapter interface share one code
     * path.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSaveSlotMutation) {
      write(writer, customScalarAdapters, value)
    }
}
