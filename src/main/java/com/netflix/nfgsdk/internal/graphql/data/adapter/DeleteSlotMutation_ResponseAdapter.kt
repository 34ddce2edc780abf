/*
 * Converts the JSON response of the slot-deletion mutation to and from its typed model classes,
 * with one Adapter object per response shape. DataAdapter is the entry point: it reads the
 * top-level field and passes it to NgpProgressDeleteSlotAdapter. That adapter reads __typename,
 * then rewinds and runs only the type-condition adapters whose type matches, leaving the others
 * null. The conflict branch nests CurrentSnapshotAdapter, which hands the whole snapshot object to
 * a shared fragment adapter. Nested objects are wrapped with obj(true) so they are buffered and
 * can be rewound, and each toJson writes its field names into an object that the calling wrapper
 * opens and closes.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation as DeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.ExclusiveContextAdapters

// -----------------
// Adapters
// -----------------

object DeleteSlotMutation_ResponseAdapter {

    /**
     * Reads a result whose shape depends on __typename, and exposes the three on* fields as
     * optional views over the same JSON object.
     */
    object NgpProgressDeleteSlotAdapter : Adapter<DeleteSlotMutation.NgpProgress_deleteSlot> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.NgpProgress_deleteSlot {
                // The first pass looks only for __typename; because RESPONSE_NAMES holds just that
                // name, the loop ends at the first result other than 0.
                var __typename: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // A result without __typename cannot be dispatched, so the read fails here with
                // IllegalStateException instead of building an object with no type.
                check(__typename != null) {
                    "__typename was not found"
                }
                // Every type condition reads the same object again from its start
                reader.rewind()
                // evaluate is true only when __typename is the listed type, and the three listed
                // types differ, so at most one branch is read for a given type name.
                val onSlotConflictError = if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), __typename)) OnSlotConflictErrorAdapter.fromJson(
                    reader,
                    customScalarAdapters
                ) else null
                // Rewinds before each check because a matching adapter before it may have moved
                // the reader through the object.
                reader.rewind()
                val onDeleteSlotSuccess = if (possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(customScalarAdapters.variables(), __typename)) OnDeleteSlotSuccessAdapter.fromJson(
                    reader,
                    customScalarAdapters
                ) else null
                reader.rewind()
                // For example, __typename "NGPProgress_ValidationError" makes the first two checks
                // false, so only onValidationError is read and the other two stay null.
                val onValidationError = if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), __typename)) OnValidationErrorAdapter.fromJson(
                    reader,
                    customScalarAdapters
                ) else null
                return DeleteSlotMutation.NgpProgress_deleteSlot(
                    __typename = __typename,
                    onNGPProgress_SlotConflictError = onSlotConflictError,
                    onNGPProgress_DeleteSlotSuccess = onDeleteSlotSuccess,
                    onNGPProgress_ValidationError = onValidationError
                )
        }

        /**
         * Writes the flattened form: __typename followed by the fields of whichever type-condition
         * values are present, all into the one object the wrapper opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.NgpProgress_deleteSlot) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNGPProgress_SlotConflictError != null)  OnSlotConflictErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPProgress_SlotConflictError)
            if (value.onNGPProgress_DeleteSlotSuccess != null) OnDeleteSlotSuccessAdapter.toJson(writer, customScalarAdapters, value.onNGPProgress_DeleteSlotSuccess)
            if (value.onNGPProgress_ValidationError != null) OnValidationErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPProgress_ValidationError)
        }

        /**
         * Only __typename is matched here; the branch adapters pick out their own fields after
         * each rewind.
         */
        private val RESPONSE_NAMES = listOf("__typename")
    }



    /**
     * Reads the conflict branch, whose only field is the nested currentSnapshot object.
     */
    object OnSlotConflictErrorAdapter : Adapter<DeleteSlotMutation.OnNGPProgress_SlotConflictError> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): DeleteSlotMutation.OnNGPProgress_SlotConflictError {
            var currentSnapshot: DeleteSlotMutation.CurrentSnapshot? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object, which CurrentSnapshotAdapter needs
                    // because it rewinds; nullable() maps a JSON null to null, and an absent field
                    // leaves the variable null as well.
                    0 -> currentSnapshot =
                        CurrentSnapshotAdapter.obj(true)
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return DeleteSlotMutation.OnNGPProgress_SlotConflictError(
                currentSnapshot = currentSnapshot
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DeleteSlotMutation.OnNGPProgress_SlotConflictError
    ) {
        // The name is always written, so a null snapshot comes out as an explicit JSON null.
        writer.name("currentSnapshot")
        CurrentSnapshotAdapter.obj(true)
            .nullable()
            .toJson(writer, customScalarAdapters, value.currentSnapshot)
    }

    private val RESPONSE_NAMES = listOf("currentSnapshot")
}

    /**
     * Reads __typename, then gives the whole object from its start to the shared fragment adapter,
     * so the snapshot fields are not listed here.
     */
    object CurrentSnapshotAdapter : Adapter< DeleteSlotMutation.CurrentSnapshot> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.CurrentSnapshot {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails the read before the fragment adapter runs.
            check(__typename != null) {
                "__typename was not found"
            }
            // Rewinds so the fragment adapter sees every field of the object, including any the
            // first pass passed over.
            reader.rewind()
            val snapshotFragment = ExclusiveContextAdapters.DownloadResultAdapter.fromJson(reader, customScalarAdapters)
            return  DeleteSlotMutation.CurrentSnapshot(
                __typename = __typename,
                snapshot = snapshotFragment,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.CurrentSnapshot) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same object right after __typename, matching how
            // fromJson read both from one object.
            ExclusiveContextAdapters.DownloadResultAdapter.toJson(writer, customScalarAdapters, value.snapshot)
        }

        private val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * Entry point for the response data object; its one field holds the mutation result.
     */
    object DataAdapter : Adapter<DeleteSlotMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.Data {
            var ngpProgress_deleteSlot: DeleteSlotMutation.NgpProgress_deleteSlot? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the result object so NgpProgressDeleteSlotAdapter can
                    // rewind it for each type condition; a JSON null or a missing field gives a
                    // null result.
                    0 -> ngpProgress_deleteSlot = NgpProgressDeleteSlotAdapter.obj(true)
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return DeleteSlotMutation.Data(
                ngpProgress_deleteSlot = ngpProgress_deleteSlot
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.Data) {
            writer.name("ngpProgress_deleteSlot")
            // The result is written through the same obj(true).nullable() wrapper, so a null value
            // becomes JSON null and a non-null one gets its own braces.
            NgpProgressDeleteSlotAdapter.obj(true)
                .nullable()
                .toJson(writer, customScalarAdapters, value.ngpProgress_deleteSlot)
        }

        private val RESPONSE_NAMES = listOf("ngpProgress_deleteSlot")
    }

    /**
     * In the success branch both ids are required strings.
     */
    object OnDeleteSlotSuccessAdapter : Adapter<DeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess>  {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess {
            var slotClientId: String? = null
            var lastSnapshotId: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // selectName returns the position in RESPONSE_NAMES, so 0 is slotClientId and
                    // 1 is lastSnapshotId; reordering that list would swap these branches.
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If either id is missing, !! throws NullPointerException, so a success object is
            // never built with a null id.
            return DeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess(
                slotClientId = slotClientId!!,
                lastSnapshotId = lastSnapshotId!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.OnNGPProgress_DeleteSlotSuccess) {
            // Names are written in the same order as RESPONSE_NAMES lists them.
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
            writer.name("lastSnapshotId")
            StringAdapter.toJson(writer, customScalarAdapters, value.lastSnapshotId)
        }

        private val RESPONSE_NAMES = listOf("slotClientId", "lastSnapshotId")
    }

    /**
     * Reads the validation branch, whose only field is an optional description.
     */
    object OnValidationErrorAdapter : Adapter<DeleteSlotMutation.OnNGPProgress_ValidationError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSlotMutation.OnNGPProgress_ValidationError {
            var description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter accepts a JSON null, so description may be null; if
                    // the field is absent it also stays null.
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return DeleteSlotMutation.OnNGPProgress_ValidationError(
                description = description,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteSlotMutation.OnNGPProgress_ValidationError) {
            writer.name("description")
            // A null description is written as JSON null, so the description key is always
            // present.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        private val RESPONSE_NAMES = listOf("description")
    }
}
