/*
 * Decodes the response of NgpProgressSaveSlotMutation into its model tree and can write that tree
 * back out. SaveSlotDataAdapter reads the top-level ngpProgress_saveSlot field and hands it,
 * buffered, to SaveSlotResultAdapter. SaveSlotResultAdapter reads __typename, rewinds, and lets
 * only the matching branch adapter fill its field: CurrentSnapshotAdapter, SlotAdapter or
 * DescriptionAdapter. Both snapshot adapters follow the same steps (read __typename, check it,
 * rewind, read the fragment) and pass the rewound object to
 * ExclusiveContextAdapters.DownloadResultAdapter. Every adapter that rewinds relies on its caller
 * wrapping it in obj(true), which gives it a buffered reader it can rewind.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.ExclusiveContextAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.ConflictSnapshot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.OnNGPProgress_SlotConflictError as CurrentSnapshot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.OnNGPProgress_ValidationError as Description
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.Data as SaveSlotData
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.NgpProgressSaveSlot as SaveSlotResult
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.OnNGPProgress_SaveSlotSuccess as Slot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.SlotSnapshot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation.Slot as SlotValues

/**
 * Holds one adapter per model type. Through the import aliases, CurrentSnapshotAdapter handles
 * OnNGPProgress_SlotConflictError, SlotAdapter handles OnNGPProgress_SaveSlotSuccess,
 * DescriptionAdapter handles OnNGPProgress_ValidationError, and SlotValuesAdapter handles the
 * nested Slot type.
 */
public object NgpProgressSaveSlotMutationResponseAdapter {
    /**
     * Reads the currentSnapshot object inside a slot: its __typename plus the fields that
     * ExclusiveContextAdapters.DownloadResultAdapter reads from that same JSON object.
     */
    public object SlotSnapshotAdapter : Adapter<SlotSnapshot> {
        /**
         * Only __typename is listed because every other field of this object belongs to the
         * fragment and is read after the rewind.
         */
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotSnapshot {
            var __typename: String? = null
            // The loop stops at the first name not in RESPONSE_NAMES, so __typename is only
            // captured if it comes before any other field; rewind below recovers the rest.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is required by the schema; a response without it fails here with
            // IllegalStateException rather than building a half-filled SlotSnapshot.
            check(__typename != null) { "__typename was not found" }

            // Rewinds to the start of this object so the fragment adapter sees every field,
            // including ones the loop above skipped by breaking on the first unknown name.
            reader.rewind()
            val snapshotFields = ExclusiveContextAdapters.DownloadResultAdapter.fromJson(reader, customScalarAdapters)

            // The check above smart-casts __typename to non-null, so it can be passed straight
            // into the non-null model field alongside the fragment model.
            return SlotSnapshot(
                __typename = __typename,
                snapshot = snapshotFields
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SlotSnapshot
        ) {
            // Writes into an object the caller has already opened; the obj(true) wrapper in
            // SlotValuesAdapter supplies the enclosing braces.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)

            // Fragment fields are written into the same JSON object right after __typename, with
            // no nested name, mirroring how fromJson reads them from the rewound object.
            ExclusiveContextAdapters.DownloadResultAdapter.toJson(writer, customScalarAdapters, value.snapshot)
        }
    }

    /**
     * Has the same shape as SlotSnapshotAdapter, but for the ConflictSnapshot model that sits
     * under the slot-conflict branch; reading and writing follow the same steps.
     */
    public object  ConflictSnapshotAdapter : Adapter<ConflictSnapshot> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ConflictSnapshot {
            var __typename: String? = null
            // selectName yields 0 only for __typename; any other result ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException before any rewind, so no fragment
            // read is attempted.
            check(__typename != null) { "__typename was not found" }

            // Same rewind-then-fragment pattern as SlotSnapshotAdapter; the caller wraps this in
            // obj(true) so the reader is buffered and rewind is allowed.
            reader.rewind()
            val snapshotFields = ExclusiveContextAdapters.DownloadResultAdapter.fromJson(reader, customScalarAdapters)

            return ConflictSnapshot(
                __typename = __typename,
                snapshot = snapshotFields
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConflictSnapshot
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)

            // Fragment fields follow __typename at the same level, so a ConflictSnapshot written
            // here can be read back by fromJson above.
            ExclusiveContextAdapters.DownloadResultAdapter.toJson(writer, customScalarAdapters, value.snapshot)
        }
    }

    /**
     * Maps the response's data object to SaveSlotData, which holds a single ngpProgress_saveSlot
     * that may be null.
     */
    public object SaveSlotDataAdapter : Adapter<SaveSlotData> {
        private val RESPONSE_NAMES: List<String> = listOf("ngpProgress_saveSlot")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSlotData {
            var ngpProgress_saveSlot: SaveSlotResult? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so SaveSlotResultAdapter can rewind it;
                    // nullable() maps a JSON null to a null ngpProgress_saveSlot.
                    0 -> ngpProgress_saveSlot = SaveSlotResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }


            // No check here: a missing ngpProgress_saveSlot field leaves the value null, same as
            // an explicit null.
            return SaveSlotData(
                ngpProgress_saveSlot = ngpProgress_saveSlot
            )
        }

        /**
         * Uses the same obj(true).nullable() chain as fromJson, so a null result is written as
         * JSON null and a present one as a nested object.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveSlotData) {
            writer.name("ngpProgress_saveSlot")
            SaveSlotResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_saveSlot)
        }
    }

    /**
     * Reads the save-slot result, whose filled field depends on __typename; it must be reached
     * through obj(true) because it rewinds three times.
     */
    public object SaveSlotResultAdapter : Adapter<SaveSlotResult> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SaveSlotResult {
            // Example: for __typename "NGPProgress_SaveSlotSuccess", the conflict test is false
            // (null), the success test is true so SlotAdapter reads slot, and the validation test
            // is false (null), leaving one non-null branch.
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The rewind must come after this check: the fragment adapters re-read the same object
            // from its start, which needs the buffered reader that obj(true) supplies.
            check(__typename != null) { "__typename was not found" }

            // each inline fragment is read only when __typename matches its type
            reader.rewind()
            // Each rewind gives the next inline fragment a fresh pass over the whole object; at
            // most the fragment whose type matches __typename is read, the others stay null.
            val onSlotConflictError = if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), __typename)) {
                // CurrentSnapshotAdapter reads currentSnapshot from the same object that holds
                // __typename, not from a nested object.
                CurrentSnapshotAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // Rewinding before every test, even after a skipped branch, keeps each branch's start
            // position independent of what the previous branch consumed.
            reader.rewind()
            val onSaveSlotSuccess = if (possibleTypes("NGPProgress_SaveSlotSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                SlotAdapter.fromJson(reader, customScalarAdapters)
            } else null

            reader.rewind()
            val onValidationError = if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), __typename)) {
                DescriptionAdapter.fromJson(reader, customScalarAdapters)
            } else null

            // The three on-fields are not checked; a __typename that matches none of the three
            // types yields a result with all of them null.
            return SaveSlotResult(
                __typename = __typename,
                onNGPProgress_SlotConflictError = onSlotConflictError,
                onNGPProgress_SaveSlotSuccess = onSaveSlotSuccess,
                onNGPProgress_ValidationError = onValidationError
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SaveSlotResult
        ) {
            // __typename is written first because the branch adapters below only emit their own
            // fields (currentSnapshot, slot, description), never the type name.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Only non-null fragments are written, and all of them go into the same object as
            // __typename, so a round trip keeps just the branch that matched.
            value.onNGPProgress_SlotConflictError?.let { CurrentSnapshotAdapter.toJson(writer, customScalarAdapters, it) }

            value.onNGPProgress_SaveSlotSuccess?.let { SlotAdapter.toJson(writer, customScalarAdapters, it) }

            value.onNGPProgress_ValidationError?.let { DescriptionAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Reads the success branch, whose only field is slot.
     */
    public object SlotAdapter : Adapter<Slot> {
        private val RESPONSE_NAMES: List<String> = listOf("slot")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Slot {
            var slot_: SlotValues? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() without buffering is enough because SlotValuesAdapter reads fields in
                    // one pass and never rewinds at its own level.
                    0 -> slot_ = SlotValuesAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }


            // slot is non-null in the model; a missing field throws NullPointerException here
            // instead of a descriptive error.
            return Slot(
                slot = slot_!!
            )
        }

        /**
         * slot is written as a nested object through obj() with no nullable() wrapper, so the
         * model must hold a value.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Slot) {
            writer.name("slot")
            SlotValuesAdapter.obj().toJson(writer, customScalarAdapters, value.slot)
        }
    }

    /**
     * Reads the validation-error branch, which carries an optional description string.
     */
    public object DescriptionAdapter : Adapter<Description> {
        private val RESPONSE_NAMES: List<String> = listOf("description")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Description {
            var description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The nullable adapter accepts a JSON null; a missing field also yields a null
                    // description.
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }


            return Description(
                description = description
            )
        }

        /**
         * A null description is written as JSON null, so the description key is present after
         * every write.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Description) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Reads the slot-conflict branch, which holds the conflicting snapshot under currentSnapshot.
     */
    public object CurrentSnapshotAdapter : Adapter<CurrentSnapshot> {
        private val RESPONSE_NAMES: List<String> = listOf("currentSnapshot")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentSnapshot {
            var currentSnapshot: ConflictSnapshot? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered so ConflictSnapshotAdapter can rewind for its fragment; a null or
                    // missing currentSnapshot stays null.
                    0 -> currentSnapshot = ConflictSnapshotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }


            return CurrentSnapshot(
                currentSnapshot = currentSnapshot
            )
        }

        /**
         * Writing uses the same buffered, nullable chain as reading, so a null currentSnapshot
         * comes out as JSON null.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentSnapshot) {
            writer.name("currentSnapshot")
            ConflictSnapshotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                    value.currentSnapshot)
        }
    }

    /**
     * Reads the Slot model nested under the success branch: a string slotClientId and a required
     * snapshot object.
     */
    public object SlotValuesAdapter : Adapter<SlotValues> {
        /**
         * Index 0 maps to slotClientId and index 1 to currentSnapshot in the when below;
         * reordering this list changes which field each branch reads.
         */
        private val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

        public override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SlotValues {
            var slotClientId: String? = null
            var currentSnapshot: SlotSnapshot? = null
            // Field order matters: the loop ends at the first unknown name, so both fields must
            // come before any other for these values to be set.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // slotClientId uses the non-null StringAdapter, so a JSON null here is not
                    // accepted as a value.
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered because SlotSnapshotAdapter rewinds its object to read the snapshot
                    // fragment.
                    1 -> currentSnapshot = SlotSnapshotAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are required; if either was missing the !! throws NullPointerException.
            return SlotValues(
                slotClientId = slotClientId!!,
                currentSnapshot = currentSnapshot!!,
            )
        }

        /**
         * slotClientId is written before currentSnapshot, matching the RESPONSE_NAMES order that
         * the reading loop depends on.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlotValues) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
            writer.name("currentSnapshot")
            // Matches the wrapper used in fromJson, so currentSnapshot is written as a nested
            // object holding __typename followed by its fragment fields.
            SlotSnapshotAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }
}
