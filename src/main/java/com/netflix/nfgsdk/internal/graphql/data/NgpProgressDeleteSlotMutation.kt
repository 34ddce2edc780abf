/*
 * Builds a GraphQL mutation that deletes a save slot named by slotName and can also name the
 * snapshot the caller expects to be current. A separate adapter writes the constructor values as
 * request variables, which the document binds to slotClientId and currentSnapshotId. The reply is
 * parsed through the DataAdapter from adapter() into one of three result shapes.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * snapShotId is nullable because the document declares $snapShotId as ID without !, so the
 * mutation can be sent without a current snapshot id.
 */
data class NgpProgressDeleteSlotMutation(val slotName:String, val snapShotId:String?) : Mutation<NgpProgressDeleteSlotMutation.Data> {
  override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.DeleteSlotMutation_ResponseAdapter.DataAdapter.obj()

  override fun document(): String =
      "mutation NgpProgressDeleteSlot(${'$'}slotName: ID!, ${'$'}snapShotId: ID) { ngpProgress_deleteSlot(data: { slotClientId: ${'$'}slotName currentSnapshotId: ${'$'}snapShotId } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_DeleteSlotSuccess { slotClientId lastSnapshotId } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"

  override fun id(): String = "e666ba0b541f5d98a953fa380c1cdc3f786a6be786773c426ed3d3e48f54a284"

  override fun name(): String = "NgpProgressDeleteSlot"

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.netflix.nfgsdk.internal.graphql.data.models.Mutation.type
  ).selections(com.netflix.nfgsdk.internal.graphql.data.selections.NgpProgressDeleteSlot.ngpProgressDeleteSlot).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) = com.netflix.nfgsdk.internal.graphql.data.adapters.NgpProgressDeleteSlotMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  /**
   * Null when the reply has no deleteSlot result; otherwise read its __typename to see which
   * member below is set.
   */
  data class Data(
    val ngpProgress_deleteSlot: NgpProgress_deleteSlot?
  ) : Mutation.Data

  // Only the member matching the returned __typename is set.
  data class NgpProgress_deleteSlot(
    val __typename: String,
    val onNGPProgress_SlotConflictError: OnNGPProgress_SlotConflictError?,
    val onNGPProgress_DeleteSlotSuccess: OnNGPProgress_DeleteSlotSuccess?,
    val onNGPProgress_ValidationError: OnNGPProgress_ValidationError?
  )

  /**
   * On a conflict the reply carries the slot's current snapshot, read through the snapshot
   * fragment as its id, creation time and base64 data.
   */
  data class OnNGPProgress_SlotConflictError(
    val currentSnapshot: CurrentSnapshot?
  )

  data class CurrentSnapshot(
    val __typename: String,
    val snapshot: com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
  )

  /**
   * Both ids are non-null here, so a success always names the slot and the id of its last
   * snapshot.
   */
  data class OnNGPProgress_DeleteSlotSuccess(
    val slotClientId: String,
    val lastSnapshotId: String
  )

  data class OnNGPProgress_ValidationError(
    val description: String?
  )

  companion object
}
