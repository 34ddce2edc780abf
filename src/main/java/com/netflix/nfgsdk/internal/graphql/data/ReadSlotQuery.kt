/*
 * Describes a GraphQL query that fetches one progress slot by client id, together with its current
 * snapshot, for Apollo Kotlin to run. Apollo takes the operation text, name and id from the
 * companion constants and writes slotName through the variables adapter. It then parses the reply
 * with the response adapter into the nested Data classes. The reply is either a slot with its
 * snapshot or a validation error with a description.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpProgressSlotOperationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.ReadSlotQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.selections.ProgressSnapshotSelections
import java.io.IOException

/**
 * slotName fills the non-null $slotName ID variable, which the document passes on as slotClientId.
 */
public data class ReadSlotQuery(
  public val slotName: String,
) : Query<ReadSlotQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      ReadSlotQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> =
      NgpProgressSlotOperationResponseAdapter.DataAdapter.obj()

  /**
   * Builds the root selection tree, a field named "data" of the schema's Query type, which Apollo
   * uses when it writes this response to its normalized cache or reads it back.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(name="data", type=QueryType.type).selections(selections=ProgressSnapshotSelections.slot).build()

  // Reports the operation's schema name rather than the Kotlin class name.
  public override fun toString(): String = "NgpProgressReadSlotQuery(slotName=$slotName)"

  public data class Data(
    public val ngpProgress_slot: NgpProgress_slot?,
  ) : Query.Data

  /**
   * __typename names the branch the server returned. The document asks for slot fields only on
   * NGPProgress_Slot and for description only on NGPProgress_ValidationError, so at most one
   * branch field is non-null, and both are null for any other type.
   */
  public data class NgpProgress_slot(
    public val __typename: String,
    public val onNGPProgress_Slot: OnNGPProgress_Slot?,
    public val onNGPProgress_ValidationError: OnNGPProgress_ValidationError?,
  )

  public data class OnNGPProgress_Slot(
    public val slotClientId: String,
    public val currentSnapshot: CurrentSnapshot,
  )

  /**
   * snapshot holds the snapshot fragment: id, createTimestamp and the base64Data of
   * directDownload.
   */
  public data class CurrentSnapshot(
    public val __typename: String,
    public val snapshot: Snapshot,
  )

  public data class OnNGPProgress_ValidationError(
    public val description: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "ebd40a03fa717905589e0e8c51f3082fbe067ea0660dfc2a25a3a2d339eaa53d"

    public const val OPERATION_DOCUMENT: String =
        "query NgpProgressReadSlot(\$slotName: ID!) { ngpProgress_slot(slotClientId: \$slotName) { __typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"

    public const val OPERATION_NAME: String = "NgpProgressReadSlot"
  }
}
