/*
 * Describes the GraphQL mutation that revokes push-notification consent for one device token.
 * Apollo sends the document with pushDeviceToken as its only variable, and the response adapter
 * builds Data from the revokePushConsent result.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RevokePushConsentAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapters.RevokePushConsentMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.selections.RevokePushConsentSelections
import java.io.IOException

/**
 * Only the token is variable; the document fixes osType to ANDROID inside the revoke input object,
 * so every request built from this class names that platform.
 */
public data class RevokePushConsentMutation(
  public val pushDeviceToken: String,
) : Mutation<RevokePushConsentMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      RevokePushConsentMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  /**
   * obj() wraps the data adapter so that Data is read from, and written to, a JSON object.
   */
  public override fun adapter(): Adapter<Data> =
      RevokePushConsentAdapters.RevokePushConsentDataAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(name="data", type=MutationType.type).selections(selections=RevokePushConsentSelections.revokePushConsent).build()

  // Reports the operation's schema name rather than the Kotlin class name.
  public override fun toString(): String = "NgpRevokePushConsentMutation(pushDeviceToken=$pushDeviceToken)"

  public data class Data(
    public val revokePushConsent: RevokePushConsent,
  ) : Mutation.Data

  /**
   * infos, each entry in it and each success flag may all be null, so a caller has to handle three
   * levels of null before it treats the revoke as having succeeded.
   */
  public data class RevokePushConsent(
    public val infos: List<Info?>?,
  )

  public data class Info(
    public val success: Boolean?,
  )

  /**
   * OPERATION_DOCUMENT is sent as the operation text. OPERATION_ID is what id() returns, and
   * Apollo can send it in place of the text when persisted queries are in use.
   */
  public companion object {
    public const val OPERATION_ID: String =
        "5d6801c82ae558fea831281b8f8641126f86c81ed5cc765b3dcd1b794cd671e8"

    public const val OPERATION_DOCUMENT: String =
        "mutation NgpRevokePushConsent(\$pushDeviceToken: String!) { revokePushConsent(revoke: { token: \$pushDeviceToken osType: ANDROID } ) { infos { success } } }"

    public const val OPERATION_NAME: String = "NgpRevokePushConsent"
  }
}
