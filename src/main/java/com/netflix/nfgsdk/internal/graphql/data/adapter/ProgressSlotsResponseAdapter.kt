/*
 * Converts the JSON response of the NgpProgressGetSlotIdsQuery to and from model classes, with one
 * adapter per nesting level. Data reads the ngpProgress_slots array and hands each element to
 * Slot, which reads slotClientId and passes currentSnapshot to CurrentSnapshot for its id. No
 * adapter here rewinds, so plain obj() wrappers without buffering are used. Every field is
 * required: a missing one throws a NullPointerException when the model is built.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class ProgressSlotsResponseAdapter {

    /**
     * Reads a snapshot object down to its id; any other field in it is skipped by selectName.
     */
    object CurrentSnapshot: Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot> {
        private val RESPONSE_NAMES: List<String> = listOf("id")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot {
            var id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A snapshot without id throws here.
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot(
                id = id!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
    object Data: Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data> {
        private val RESPONSE_NAMES: List<String> = listOf("ngpProgress_slots")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data {
            var ngpProgressSlots: List<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.NgpProgress_slot>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array and applies the wrapped adapter to each element,
                    // so an empty array yields an empty list; obj() opens and closes each
                    // element's object around the Slot reading.
                    0 -> ngpProgressSlots = Slot.
                        obj().
                        list().
                        fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The field must be present and is not wrapped in nullable(), so no null slot list
            // reaches the model.
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data(
                ngpProgress_slots = ngpProgressSlots!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data) {
            writer.name("ngpProgress_slots")
            // Writes the slots back as an array, one object per slot, in list order.
            Slot.
            obj().
            list().
            toJson(writer, customScalarAdapters, value.ngpProgress_slots)
        }
    }
    object Slot: Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.NgpProgress_slot> {
        /**
         * The order of fields in the JSON does not matter: selectName returns each field's index
         * in this list wherever it appears, so slotClientId may follow currentSnapshot.
         */
        private val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.NgpProgress_slot {
            var slotClientId: String? = null
            var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> currentSnapshot = CurrentSnapshot.
                        obj().
                        fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both slotClientId and currentSnapshot must have been read, otherwise the !! throws.
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.NgpProgress_slot(
                slotClientId = slotClientId!!,
                currentSnapshot = currentSnapshot!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.NgpProgress_slot) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
            // The snapshot is written as a nested object holding only its id.
            writer.name("currentSnapshot")
            CurrentSnapshot.
            obj().
            toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }
}
