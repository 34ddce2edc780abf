/*
 * Builds the selection tree for the save-slot mutation, which uploads base64 data for a named slot
 * and reads back one of three result types. The mutation result is matched by __typename against
 * fragments for a conflict error, a success and a validation error, and each fragment selects only
 * that type's fields. Both the conflict path and the success path end in a snapshot read through
 * DownloadInfo.selections, so a change there affects both. Each list is declared after the lists
 * it nests, because object properties initialize top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.b.DownloadInfo
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Slot as ProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Snapshot as ProgressSnapshot
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_SaveSlotOutcome as SaveSlotResult

internal object SaveSlotSelections {
    /**
     * On a conflict, the currentSnapshot returned by the server is read with the same fields as on
     * success.
     */
    private val conflictSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type().notNull()).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf("NGPProgress_Snapshot")
        )
            .selections(DownloadInfo.selections)
            .build()
    )
    /**
     * currentSnapshot is nullable here but notNull in slotSaveSelections. A conflict may therefore
     * carry no snapshot, while a success always does.
     */
    private val slotConflictSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "currentSnapshot", type = ProgressSnapshot.type())
            .selections(conflictSelections)
            .build()
    )
    private val snapshotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type().notNull()).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf("NGPProgress_Snapshot")
        )
            .selections(DownloadInfo.selections)
            .build()
    )
    /**
     * Both fields are required on success. slotClientId is the same field name that the input
     * below fills from the slotName variable.
     */
    private val slotSaveSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "slotClientId", type = GraphQLID.type().notNull()).build(),
        CompiledField.Builder(name = "currentSnapshot", type = ProgressSnapshot.type().notNull())
            .selections(snapshotSelections)
            .build()
    )
    private val saveSuccessSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "slot", type = ProgressSlot.type().notNull())
            .selections(slotSaveSelections)
            .build()
    )

    /**
     * Only a nullable description is read from a validation error.
     */
    private val validationErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "description", type = GraphQLString.type()).build()
    )
    /**
     * __typename decides which fragment applies. For a result type not listed here, only
     * __typename is read, and the result field itself may be null.
     */
    private val saveSlotResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = GraphQLString.type().notNull()).build(),
        // One fragment per possible result type
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_SlotConflictError",
            possibleTypes = listOf("NGPProgress_SlotConflictError")
        )
            .selections(slotConflictSelections)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_SaveSlotSuccess",
            possibleTypes = listOf("NGPProgress_SaveSlotSuccess")
        )
            .selections(saveSuccessSelections)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_ValidationError",
            possibleTypes = listOf("NGPProgress_ValidationError")
        )
            .selections(validationErrorSelections)
            .build()
    )
    /**
     * Four variables build the data input: slotName becomes slotClientId, snapShotId becomes
     * currentSnapshotId and crc becomes crc32. base64Data is wrapped in a nested data object, so
     * the data argument contains a field also named data.
     */
    private val saveSlotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "ngpProgress_saveSlot", type = SaveSlotResult.type())
            .arguments(
                listOf(
                    CompiledArgument(
                        "data",
                        mapOf(
                            "slotClientId" to CompiledVariable("slotName"),
                            "currentSnapshotId" to CompiledVariable("snapShotId"),
                            "crc32" to CompiledVariable("crc"),
                            "data" to mapOf("base64Data" to CompiledVariable("base64Data")),
                        )
                    ),
                )
            )
            .selections(saveSlotResultSelections)
            .build()
    )


    @JvmStatic
    fun selections(): List<CompiledSelection> = saveSlotSelections
}
