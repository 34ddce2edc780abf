/*
 * Builds a GraphQL mutation that saves base64-encoded progress data into a named slot. It can pass
 * the snapshot id the client last knew of and a CRC value. The variables adapter writes the four
 * constructor values. The response adapter reads a result that takes one of three forms, conflict,
 * success or validation error, into the NgpProgressSaveSlot holder. Both the conflict and the
 * success branches wrap the shared Snapshot fragment, through ConflictSnapshot and SlotSnapshot.
 * As in the other operations, document(), the response adapter and SaveSlotSelections must agree
 * on one selection shape. Every class compares by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpProgressSaveSlotMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpProgressSaveSlotMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
import com.netflix.nfgsdk.internal.graphql.data.selections.SaveSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationType
import java.io.IOException

/**
 * slotName becomes slotClientId and snapShotId becomes currentSnapshotId. crc becomes crc32, and
 * base64Data is nested as data.base64Data inside the single input object. Only slotName and
 * base64Data are required by the document.
 */
public class NgpProgressSaveSlotMutation(
  public val slotName: String,
  public val snapShotId: String?,
  public val base64Data: String,
  public val crc: String?,
) : Mutation<NgpProgressSaveSlotMutation.Data> {
  /**
   * Returns a fixed operation identifier that Apollo can send instead of the document text, so it
   * must change together with document().
   */
  public override fun id(): String = "4354f9e4a94258a27c85cce16366b2ba766cee4f25be0a8cc01bda7268359619"

  /**
   * The result is resolved by __typename into three inline fragments. A conflict returns the
   * server's currentSnapshot, a success returns the slot with its new currentSnapshot, and a
   * validation error returns only a description.
   */
  public override fun document(): String =
      "mutation NgpProgressSaveSlot(${'$'}slotName: ID!, ${'$'}snapShotId: ID, ${'$'}base64Data: String!, ${'$'}crc: String) { ngpProgress_saveSlot(data: { slotClientId: ${'$'}slotName currentSnapshotId: ${'$'}snapShotId crc32: ${'$'}crc data: { base64Data: ${'$'}base64Data }  } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshot } } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"

  public override fun name(): String = "NgpProgressSaveSlot"

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes all four variables, including the nullable snapShotId and crc, under the names
    // declared in document().
    NgpProgressSaveSlotMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> {
    // obj() wraps SaveSlotDataAdapter so the reply is read as a JSON object.
    return NgpProgressSaveSlotMutationResponseAdapter.SaveSlotDataAdapter.obj()
  }

  public override fun rootField(): CompiledField {
    // Roots the compiled tree at "data" with the schema's Mutation type. Its children come from
    // calling SaveSlotSelections.selections(), which is a function here rather than a property.
    return CompiledField.Builder("data", MutationType.type)
        .selections(SaveSlotSelections.selections()).build()
  }

  /**
   * base64Data is part of equality, so comparing two mutations compares their whole payload
   * strings.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpProgressSaveSlotMutation) return false
    if (slotName != other.slotName) return false
    if (snapShotId != other.snapShotId) return false
    if (base64Data != other.base64Data) return false
    if (crc != other.crc) return false

    return true
  }

  /**
   * base64Data is hashed with the other fields, so the first hash of a large save costs time in
   * proportion to its length. A null snapShotId or crc adds 0.
   */
  public override fun hashCode(): Int {
    var result = slotName.hashCode()
    result = 31*result + (snapShotId?.hashCode() ?: 0)
    result = 31*result + base64Data.hashCode()
    result = 31*result + (crc?.hashCode() ?: 0)
    return result
  }

  /**
   * The returned text includes the complete base64Data payload.
   */
  public override fun toString(): String =
      "NgpProgressSaveSlotMutation(slotName=$slotName, snapShotId=$snapShotId, base64Data=$base64Data, crc=$crc)"

  /**
   * ngpProgress_saveSlot is nullable, so a reply may carry no save result.
   */
  public class Data(
    public val ngpProgress_saveSlot: NgpProgressSaveSlot?,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpProgress_saveSlot != other.ngpProgress_saveSlot) return false

      return true
    }

    public override fun hashCode(): Int {
      return ngpProgress_saveSlot?.hashCode() ?: 0
    }

    public override fun toString(): String = "Data(ngpProgress_saveSlot=$ngpProgress_saveSlot)"
  }

  /**
   * __typename is always present. Each on* field is filled only when __typename names that
   * branch's type, so a typename outside the three leaves all of them null. Callers pick the
   * outcome by testing which field is non-null.
   */
  public class NgpProgressSaveSlot(
    public val __typename: String,
    public val onNGPProgress_SlotConflictError: OnNGPProgress_SlotConflictError?,
    public val onNGPProgress_SaveSlotSuccess: OnNGPProgress_SaveSlotSuccess?,
    public val onNGPProgress_ValidationError: OnNGPProgress_ValidationError?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpProgressSaveSlot) return false
      if (__typename != other.__typename) return false
      if (onNGPProgress_SlotConflictError != other.onNGPProgress_SlotConflictError) return false
      if (onNGPProgress_SaveSlotSuccess != other.onNGPProgress_SaveSlotSuccess) return false
      if (onNGPProgress_ValidationError != other.onNGPProgress_ValidationError) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31*result + (onNGPProgress_SlotConflictError?.hashCode() ?: 0)
      result = 31*result + (onNGPProgress_SaveSlotSuccess?.hashCode() ?: 0)
      result = 31*result + (onNGPProgress_ValidationError?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "NgpProgress_saveSlot(__typename=$__typename, onNGPProgress_SlotConflictError=$onNGPProgress_SlotConflictError, onNGPProgress_SaveSlotSuccess=$onNGPProgress_SaveSlotSuccess, onNGPProgress_ValidationError=$onNGPProgress_ValidationError)"
  }

  /**
   * On a conflict, currentSnapshot may still be null, so the server's copy is not guaranteed.
   */
  public class OnNGPProgress_SlotConflictError(
    public val currentSnapshot: ConflictSnapshot?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPProgress_SlotConflictError) return false
      if (currentSnapshot != other.currentSnapshot) return false

      return true
    }

    public override fun hashCode(): Int {
      return currentSnapshot?.hashCode() ?: 0
    }

    public override fun toString(): String = "OnNGPProgress_SlotConflictError(currentSnapshot=$currentSnapshot)"
  }

  /**
   * Wraps the Snapshot fragment, which holds id, createTimestamp and directDownload.base64Data,
   * for the conflict branch.
   */
  public class ConflictSnapshot(
    public val __typename: String,
    public val snapshot: Snapshot,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ConflictSnapshot) return false
      if (__typename != other.__typename) return false
      if (snapshot != other.snapshot) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31*result + snapshot.hashCode()
      return result
    }

    public override fun toString(): String = "CurrentSnapshot(__typename=$__typename, snapshot=$snapshot)"
  }

  /**
   * slot is non-null, so a success always carries the saved slot.
   */
  public class OnNGPProgress_SaveSlotSuccess(
    public val slot: Slot,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPProgress_SaveSlotSuccess) return false
      if (slot != other.slot) return false

      return true
    }

    public override fun hashCode(): Int {
      return slot.hashCode()
    }

    public override fun toString(): String = "OnNGPProgress_SaveSlotSuccess(slot=$slot)"
  }

  /**
   * slotClientId echoes the slot name the client sent. Unlike the conflict branch, currentSnapshot
   * is non-null here.
   */
  public class Slot(
    public val slotClientId: String,
    public val currentSnapshot: SlotSnapshot,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Slot) return false
      if (slotClientId != other.slotClientId) return false
      if (currentSnapshot != other.currentSnapshot) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = slotClientId.hashCode()
      result = 31*result + currentSnapshot.hashCode()
      return result
    }

    public override fun toString(): String = "Slot(slotClientId=$slotClientId, currentSnapshot=$currentSnapshot)"
  }

  /**
   * Has the same fields as ConflictSnapshot but is a separate type. Because of the is-check,
   * equals never treats one as equal to the other.
   */
  public class SlotSnapshot(
    public val __typename: String,
    public val snapshot: Snapshot,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SlotSnapshot) return false
      if (__typename != other.__typename) return false
      if (snapshot != other.snapshot) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31*result + snapshot.hashCode()
      return result
    }

    public override fun toString(): String = "CurrentSnapshot1(__typename=$__typename, snapshot=$snapshot)"
  }

  /**
   * description may be null even when the server reports a validation error.
   */
  public class OnNGPProgress_ValidationError(
    public val description: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPProgress_ValidationError) return false
      if (description != other.description) return false

      return true
    }

    public override fun hashCode(): Int {
      return description?.hashCode() ?: 0
    }

    public override fun toString(): String = "OnNGPProgress_ValidationError(description=$description)"
  }

  public companion object
}
