/*
 * Describes a GraphQL mutation that registers push consent for a device token and app version,
 * then reads back per-entry success flags. Apollo identifies the operation by id(), document() and
 * name(). It writes the two constructor values as variables through serializeVariables, parses the
 * reply into Data with adapter(), and uses rootField() as the compiled selection tree.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PushConsentAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.RegisterPushConsentMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RegisterPushConsentSelections
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationType

data class RegisterPushConsentMutation(
  val pushDeviceToken: String,
  val appVersion: String
) : Mutation<RegisterPushConsentMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RegisterPushConsentMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter so that it reads and writes the result as a JSON object.
   */
  override fun adapter(): Adapter<Data> = PushConsentAdapters.RegisterPushConsentAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      MutationType.type).selections(
      RegisterPushConsentSelections.selections()).build()

  override fun toString(): String =
      "NgpRegisterPushConsentMutation(pushDeviceToken=$pushDeviceToken, appVersion=$appVersion)"

  data class Data(
    val registerPushConsent: RegisterPushConsent
  ) : Mutation.Data

  /**
   * Both the list and each entry may be null, so a caller must check both before reading success.
   */
  data class RegisterPushConsent(
    val infos: List<Info?>?
  )

  data class Info(
    val success: Boolean?
  )

  companion object {
    const val OPERATION_ID: String =
        "0c7f529f40e281cb59b138ae6767e5f1c621470a2f6ede086fa39a7a74f824e9"

    const val OPERATION_NAME: String = "NgpRegisterPushConsent"

    /**
     * Only the token and the version are variables: osType is fixed to ANDROID, and appVersion
     * feeds both the appVersion and uiVersion inputs.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpRegisterPushConsent(\$pushDeviceToken: String!, \$appVersion: String!) { registerPushConsent(register: { pushDeviceInfo: { deviceToken: \$pushDeviceToken osType: ANDROID appVersion: \$appVersion uiVersion: \$appVersion }  } ) { infos { success } } }"
  }
}
