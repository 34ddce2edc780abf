/*
 * Describes the ngpProgress_deleteSlot field, which takes a single input object, data, and returns
 * a nullable result of one of three types. The reader matches the result's __typename against
 * NGPProgress_SlotConflictError, NGPProgress_DeleteSlotSuccess and NGPProgress_ValidationError.
 * These yield, in turn, the conflicting currentSnapshot, the slot and snapshot identifiers, or an
 * optional description. The conflict branch adds a further __typename gate on
 * NGPProgress_Snapshot, which applies DownloadInfo.selections. The lists are declared innermost
 * first, because each refers to the ones above it and object properties initialize in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.b.DownloadInfo
import com.netflix.nfgsdk.internal.graphql.data.models.DeleteSlotOutcome as DeleteSlotResult
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Snapshot

object NgpProgressDeleteSlot {
  /**
   * Reached only through a conflict's currentSnapshot. A snapshot whose __typename is not
   * NGPProgress_Snapshot gets no DownloadInfo fields.
   */
  private val snapshotSelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
              )
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "NGPProgress_Snapshot",
                  possibleTypes = listOf("NGPProgress_Snapshot")
              )
              .selections(DownloadInfo.selections)
              .build(),
      )

  /**
   * currentSnapshot has no notNull, so a conflict may report no snapshot, and snapshotSelections
   * is then not walked.
   */
  private val currentSnapshotField: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "currentSnapshot",
                  type = NGPProgress_Snapshot.type
              )
              .selections(snapshotSelections)
              .build(),
      )

  /**
   * Read on success. Both IDs are non-null, so each success result is expected to carry both
   * slotClientId and lastSnapshotId.
   */
  private val slotFields: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "slotClientId",
                  type = GraphQLID.type.notNull()
              )
              .build(),
          CompiledField.Builder(
                  name = "lastSnapshotId",
                  type = GraphQLID.type.notNull()
              )
              .build(),
      )

  /**
   * description is a nullable string, so a validation error may arrive without one.
   */
  private val validationErrorSelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "description",
                  type = GraphQLString.type
              )
              .build(),
      )

  private val slotResultSelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
              )
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "NGPProgress_SlotConflictError",
                  possibleTypes = listOf("NGPProgress_SlotConflictError")
              )
              .selections(currentSnapshotField)
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "NGPProgress_DeleteSlotSuccess",
                  possibleTypes = listOf("NGPProgress_DeleteSlotSuccess")
              )
              .selections(slotFields)
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "NGPProgress_ValidationError",
                  possibleTypes = listOf("NGPProgress_ValidationError")
              )
              .selections(validationErrorSelections)
              .build(),
      )

  /**
   * The data argument is a map, so it is sent as an input object whose entries are each resolved
   * from a variable. slotClientId comes from slotName and currentSnapshotId comes from snapShotId,
   * so the field names differ from the variable names.
   */
  val ngpProgressDeleteSlot: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "ngpProgress_deleteSlot",
                  type = DeleteSlotResult.type
              )
              .arguments(
                  listOf(
                      CompiledArgument(
                          name = "data",
                          value = mapOf<String, Any>("slotClientId" to CompiledVariable("slotName"),
                              "currentSnapshotId" to CompiledVariable("snapShotId"))
                      ),
                  )
              )
              .selections(slotResultSelections)
              .build(),
      )
}
