/*
 * Defines the no-argument logout mutation for Apollo Kotlin. The query text in OPERATION_DOCUMENT
 * is sent with no variables, and LogoutAdapters' data adapter parses the reply into Data. Data
 * holds one union-typed result that carries either a success message or a failure reason.
 * rootField pairs LogoutSelections' root selections with the Mutation root type to describe the
 * response shape.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.LogoutAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.LogoutSelections
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationRoot

class NgpLogoutMutation : Mutation<NgpLogoutMutation.Data> {

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = "NgpLogout"

  /**
   * The document declares no variables, so nothing is written here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // No variables
  }

  override fun adapter(): Adapter<Data> = LogoutAdapters.LogoutDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRoot.type)
      .selections(LogoutSelections.rootSelections)
      .build()

  companion object {
    const val OPERATION_ID: String = ""

    const val OPERATION_DOCUMENT: String =
        "mutation NgpLogout { ngpLogout { __typename ... on NGPLogoutSuccess { __typename message } ... on NGPLogoutFailure { __typename reason } } }"

  }

  /**
   * ngpLogout is nullable, so a parsed reply may hold no logout result at all.
   */
  data class Data(
    val ngpLogout: NgpLogout?
  ) : Mutation.Data

  /**
   * Each on* field corresponds to one inline fragment in OPERATION_DOCUMENT, so test them for null
   * instead of relying on __typename alone.
   */
  data class NgpLogout(
    val __typename: String,
    val onNGPLogoutSuccess: OnNGPLogoutSuccess?,
    val onNGPLogoutFailure: OnNGPLogoutFailure?
  )

  data class OnNGPLogoutSuccess(
    val __typename: String,
    val message: String
  )

  data class OnNGPLogoutFailure(
    val __typename: String,
    val reason: String
  )
}
