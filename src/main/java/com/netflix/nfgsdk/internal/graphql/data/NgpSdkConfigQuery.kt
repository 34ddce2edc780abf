/*
 * Describes the NgpSdkConfig GraphQL query that fetches SDK settings, with one optional params
 * variable. The client takes id, document and name from the companion constants, writes params
 * with NgpSdkConfigVariablesAdapter, and reads the result with the data adapter nested in
 * NetflixAppPlatformImpl. Data, NgpSdkConfig and AndroidSdkConfig follow the nesting of the
 * query's selection. Every setting in the result is nullable.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NetflixAppPlatform.NetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.adapters.NgpSdkConfigVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.models.SdkConfigParams as NgpSdkConfigParams
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.selections.SdkConfigSelections
import java.io.IOException

public class NgpSdkConfigQuery(
  public val params: NgpSdkConfigParams?,
) : Query<NgpSdkConfigQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpSdkConfigVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = NetflixAppPlatformImpl.NgpSdkConfigDataAdapter.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder("data", QueryType.type).selections(SdkConfigSelections.selections).build()

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NgpSdkConfigQuery) return false
    if (params!= other.params) return false
    return true
  }

  public override fun hashCode(): kotlin.Int {
    // A null params hashes to 0, which matches equals treating two queries with null params as
    // equal.
    var result = params?.hashCode() ?: 0
    return result
  }

  public override fun toString(): String = "NgpSdkConfigQuery(params=${params})"

  public data class Data(
    public val ngpSdkConfig: NgpSdkConfig,
  ) : Query.Data

  public data class NgpSdkConfig(
    public val androidSdkConfig: AndroidSdkConfig?,
    public val isRemoteDebugLoggerEnabled: Boolean?,
  )

  /**
   * Every flag is a nullable Boolean, so callers must choose their own behaviour when the server
   * leaves one unset.
   */
  public data class AndroidSdkConfig(
    public val isDeviceIdTokenDisabled: Boolean?,
    public val isSharedLogoutDisabled: Boolean?,
    public val isSsoDisabled: Boolean?,
    public val ssoRevokedAppPackages: List<String?>?,
  )

  public companion object {
    public const val OPERATION_ID: String = "af90e1c95da40ab26f00d42dcddae28769805ccea9bc0c0116f744c74685d488"

    /**
     * The selection here must stay in step with the Data classes above, because the response
     * adapter fills those classes from these fields.
     */
    public val OPERATION_DOCUMENT: String =
        "query NgpSdkConfig(${'$'}params: NGPSdkConfigParams) { ngpSdkConfig(params: ${'$'}params) { androidSdkConfig { isDeviceIdTokenDisabled isSharedLogoutDisabled isSsoDisabled ssoRevokedAppPackages } isRemoteDebugLoggerEnabled } }"

    public const val OPERATION_NAME: String = "NgpSdkConfig"
  }
}
