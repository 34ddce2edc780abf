/*
 * Describes the NgpLogin GraphQL mutation for an Apollo client: the four constructor values are
 * the operation's variables, and Data through OnLoginFailure mirror the shape of the selection in
 * OPERATION_DOCUMENT. The client takes id, document and name from the companion constants and
 * writes the variables through NgpLoginMutationVariablesAdapter. It reads the response with the
 * Data adapter from LoginResponseAdapter, and rootField supplies the compiled selections. The
 * response holds either a success branch carrying the account's fragment fields or a failure
 * branch carrying a cause.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LoginResponseAdapter as NgpLoginAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpLoginMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.models.AcquisitionRecaptchaResult
import com.netflix.nfgsdk.internal.graphql.data.b.LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpLogin as NgpLoginSelections
import java.io.IOException

public class NgpLoginMutation(
  public val credentials: LoginCredentials,
  public val recaptchaResult: AcquisitionRecaptchaResult?,
  public val avatarDimension: ProfileAvatarDimension,
  public val supportedLanguages: List<String>?,
) : Mutation<NgpLoginMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpLoginMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = NgpLoginAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationType.type).selections(NgpLoginSelections.ngpLogin).build()

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NgpLoginMutation) return false
    // Compares every variable, so two mutations with equal variables are equal even when they are
    // separate instances.
    if (credentials!= other.credentials) return false
    if (recaptchaResult!= other.recaptchaResult) return false
    if (avatarDimension!= other.avatarDimension) return false
    if (supportedLanguages!= other.supportedLanguages) return false
    return true
  }

  public override fun hashCode(): kotlin.Int {
    var result = credentials.hashCode()
    // A null value adds 0, so with recaptchaResult and supportedLanguages both null the result is
    // (credentials.hashCode() * 31 * 31 + avatarDimension.hashCode()) * 31.
    result = 31 * result + (recaptchaResult?.hashCode() ?: 0)
    result = 31 * result + avatarDimension.hashCode()
    result = 31 * result + (supportedLanguages?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = "NgpLoginMutation(credentials=${credentials}, recaptchaResult=${recaptchaResult}, avatarDimension=${avatarDimension}, supportedLanguages=${supportedLanguages})"

  public data class Data(
    public val ngpLogin: NgpLogin?,
  ) : Mutation.Data

  /**
   * __typename names the concrete result type, and the two nullable fields match the document's
   * "... on LoginSuccess" and "... on LoginFailure" inline fragments.
   */
  public data class NgpLogin(
    public val __typename: String,
    public val onLoginSuccess: OnLoginSuccess?,
    public val onLoginFailure: OnLoginFailure?,
  )

  public data class OnLoginSuccess(
    public val account: Account,
  )

  public data class Account(
    public val __typename: String,
    public val accountFields: AccountFields,
  )

  /**
   * The field order follows the document's selection order, which is cause and then __typename.
   */
  public data class OnLoginFailure(
    public val cause: LoginFailureCause,
    public val __typename: String,
  )

  public companion object {
    public const val OPERATION_ID: String = "a539ddb05e972c1cf2f49d36853c4e846543bf35ea71c2e1cbf4d224437ad744"

    /**
     * The two fragments are appended after the operation because accountFields spreads
     * profileFields, so dropping either fragment or a variable they use would make the document
     * invalid.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation NgpLogin(${'$'}credentials: LoginCredentials!, ${'$'}recaptchaResult: AcquisitionRecaptchaResult, ${'$'}avatarDimension: ProfileAvatarDimension!, ${'$'}supportedLanguages: [String!]) { ngpLogin(credentials: ${'$'}credentials, recaptchaResult: ${'$'}recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause __typename } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: ${'$'}avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } ngpPlayer { id languageSelectedForGame(gameSupportedLanguages: ${'$'}supportedLanguages) languageSelectedForNetflixUI(gameSupportedLanguages: ${'$'}supportedLanguages) } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

    public const val OPERATION_NAME: String = "NgpLogin"
  }
}
