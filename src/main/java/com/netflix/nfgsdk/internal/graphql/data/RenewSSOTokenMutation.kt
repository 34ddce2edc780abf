/*
 * Describes a GraphQL mutation that exchanges an SSO token for a renewed one. Apollo reads the
 * operation's identity from id(), document() and name(), serializes ssoToken through
 * serializeVariables, and parses the reply into Data with the response adapter. The result field
 * can be one of two types, so RenewSSOToken carries __typename plus one nullable holder for each
 * inline fragment in the document.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RenewSSOTokenMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.RenewSSOTokenMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RenewSSOTokenMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SSOTokenNotRenewedReason

data class RenewSSOTokenMutation(
  val ssoToken: String
) : Mutation<RenewSSOTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RenewSSOTokenMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RenewSSOTokenMutationResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      MutationType.type).selections(
      RenewSSOTokenMutationSelections.root()).build()

  override fun toString(): String = "NgpRenewSSOTokenMutation(ssoToken=$ssoToken)"

  /**
   * This field is nullable, so callers must handle a missing result as well as both outcome
   * branches.
   */
  data class Data(
    val renewSSOToken: RenewSSOToken?
  ) : Mutation.Data

  /**
   * __typename names the concrete type the server returned. onSSOTokenRenewed matches the
   * SSOTokenRenewed branch and onSSOTokenNotRenewed matches the SSOTokenNotRenewed branch, so
   * callers check which holder is non-null.
   */
  data class RenewSSOToken(
    val __typename: String,
    val onSSOTokenRenewed: OnSSOTokenRenewed?,
    val onSSOTokenNotRenewed: OnSSOTokenNotRenewed?
  )

  data class OnSSOTokenRenewed(
    val ssoToken: String
  )

  /**
   * reason is a nullable enum, so a non-renewal may arrive without a stated cause.
   */
  data class OnSSOTokenNotRenewed(
    val reason: SSOTokenNotRenewedReason?
  )

  companion object {
    const val OPERATION_ID: String =
        "69646c0461edceb9e4f7976a14162120e12ec601daec7c37a1980b37f8c76b53"

    const val OPERATION_NAME: String = "NgpRenewSSOToken"

    const val OPERATION_DOCUMENT: String =
        "mutation NgpRenewSSOToken(\$ssoToken: String!) { renewSSOToken(ssoToken: \$ssoToken) { __typename ... on SSOTokenRenewed { ssoToken } ... on SSOTokenNotRenewed { reason } } }"
  }
}
