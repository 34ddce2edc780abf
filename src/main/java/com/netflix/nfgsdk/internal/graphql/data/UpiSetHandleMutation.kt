/*
 * Models a GraphQL mutation that submits one UPI handle string and gets back a union result: a
 * success carrying the full handle, or one of three error variants, each carrying alert dialog
 * fields. Apollo sends document() with the variable written by serializeVariables, parses the
 * reply through adapter() and uses rootField() for the compiled selection tree. The nested data
 * classes mirror the query's shape, so query text, classes, adapters and selections must change
 * together.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.UpiSetHandleMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.UpiSetHandleMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.selections.UpiSetHandleMutationSelections

/**
 * The constructor argument is the non-null $handle variable that the document declares.
 */
data class UpiSetHandleMutation(
  val handle: String,
) : Mutation<UpiSetHandleMutation.Data> {
  data class Data(
    val upiSetHandle: UpiSetHandle?,
  ) : Mutation.Data

  /**
   * __typename names the concrete result type; the four nullable fields line up with the four
   * inline fragments in the document.
   */
  data class UpiSetHandle(
    val __typename: String,
    val onUPISetHandleSuccess: UpiSetHandleMutation.OnUPISetHandleSuccess?,
    val onUPIHandleValidationError: UpiSetHandleMutation.OnUPIHandleValidationError?,
    val onUPIHandleModerationError: UpiSetHandleMutation.OnUPIHandleModerationError?,
    val onUPIHandleUnavailableError: UpiSetHandleMutation.OnUPIHandleUnavailableError?,
  )

  data class OnUPISetHandleSuccess(
    val handle: UpiSetHandleMutation.Handle?,
  )

  data class Handle(
    val __typename: String,
    val fullHandle: String?,
  )

  data class OnUPIHandleValidationError(
    val __typename: String,
    val alert: UpiSetHandleMutation.Alert?,
  )

  data class Alert(
    val __typename: String,
    val alertFields: AlertFields,
  )

  data class OnUPIHandleModerationError(
    val __typename: String,
    val alert: UpiSetHandleMutation.Alert1?,
  )

  /**
   * Alert1 and Alert2 repeat Alert's shape because each error fragment selects its own alert
   * field; AlertFields holds the data of the shared alertFields fragment.
   */
  data class Alert1(
    val __typename: String,
    val alertFields: AlertFields,
  )

  data class OnUPIHandleUnavailableError(
    val __typename: String,
    val alert: UpiSetHandleMutation.Alert2?,
  )

  data class Alert2(
    val __typename: String,
    val alertFields: AlertFields,
  )

  /**
   * The text also defines the alertFields and localizedStringFields fragments, because the three
   * error branches spread them.
   */
  override fun document(): String
      = 
      "mutation upiSetHandle(${'$'}handle: String!) { upiSetHandle(handle: ${'$'}handle) { __typename ... on UPISetHandleSuccess { handle { __typename fullHandle } } ... on UPIHandleValidationError { __typename alert { __typename ...alertFields } } ... on UPIHandleModerationError { __typename alert { __typename ...alertFields } } ... on UPIHandleUnavailableError { __typename alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"

  override fun id(): String = "fe304fcb786eec7c0bf52c29e06961582d9ffc6beb6cb4eb3728e69b90ca934b"

  override fun name(): String = "upiSetHandle"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the handle into the JSON variables object through the variables adapter.
    UpiSetHandleMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<UpiSetHandleMutation.Data> = UpiSetHandleMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Mutation type, and its selections give the
   * document's fields in compiled form.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = com.netflix.nfgsdk.internal.graphql.data.models.Mutation.type
  ).
  selections(
    UpiSetHandleMutationSelections.__root
  ).
  build()

  companion object
}
