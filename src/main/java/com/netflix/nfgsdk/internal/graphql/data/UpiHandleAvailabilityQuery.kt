/*
 * Describes a GraphQL query, run through the Apollo client, that asks whether a UPI handle is
 * available. The handle goes out through serializeVariables, the operation is identified by the
 * constant id, text and name, and the reply is parsed by adapter() into Data. The reply carries
 * __typename plus two nullable branches, one for available and one for unavailable, which reuse
 * shared fragment classes for localized text and alerts.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.UpiHandleAvailabilityQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.UpiHandleAvailabilityQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.selections.UpiHandleAvailabilityQuerySelections
import java.io.IOException

data class UpiHandleAvailabilityQuery(
  val handle: String
) : Query<UpiHandleAvailabilityQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this query's handle as the required String! variable that OPERATION_DOCUMENT
    // declares.
    UpiHandleAvailabilityQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpiHandleAvailabilityQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is "data", typed as the schema Query type, and its selections mirror the query
   * text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = QueryType.type
  )
    .selections(UpiHandleAvailabilityQuerySelections.rootSelections())
    .build()

  data class Data(
    val upiHandleAvailability: UpiHandleAvailability?
  ) : Query.Data

  /**
   * Each nullable branch matches one inline fragment in the query text, so for a given __typename
   * only the matching branch applies.
   */
  data class UpiHandleAvailability(
    val __typename: String,
    val onUPIHandleAvailable: OnUPIHandleAvailable?,
    val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?
  )

  companion object {
    const val OPERATION_ID: String =
        "9616a593a79f525102674a850710111e34fde38f11b8014ad4245f3775669ad8"

    /**
     * The raw string is split at each "$" so that "$handle" stays literal text and is not read as
     * a Kotlin template for the handle property.
     */
    const val OPERATION_DOCUMENT: String =
        """query upiHandleAvailability($""" + """handle: String!) { upiHandleAvailability(handle: $""" + """handle) { __typename ... on UPIHandleAvailable { localizedDescription { __typename ...localizedStringFields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"""

    const val OPERATION_NAME: String = "upiHandleAvailability"
  }

  data class OnUPIHandleAvailable(
    val localizedDescription: LocalizedDescription?
  )

  data class OnUPIHandleUnavailableError(
    val alert: Alert?
  )

  /**
   * Wraps the localizedStringFields fragment, which selects the string's value.
   */
  data class LocalizedDescription(
    val __typename: String,
    val localizedStringFields: LocalizedStringFields
  )

  /**
   * Wraps the alertFields fragment: title, message, errorCode, and the labels of the dismiss and
   * secondary actions.
   */
  data class Alert(
    val __typename: String,
    val alertFields: AlertFields
  )
}
