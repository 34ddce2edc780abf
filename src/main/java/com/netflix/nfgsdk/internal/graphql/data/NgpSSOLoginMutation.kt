/*
 * Describes the single-sign-on login mutation for Apollo, built from a token, an avatar size,
 * optional game languages and an optional locale. Apollo calls id(), document() and name() to
 * identify the operation and serializeVariables() to write the four constructor values. It then
 * parses the response through adapter() into the nested Data classes. The login result is a union:
 * either an account with its profiles or a failure cause with an optional localized message.
 * equals and hashCode cover all four inputs, so mutations that differ only in locale or languages
 * are distinct.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SsoLoginAdapters.SsoLoginDataAdapter as DataAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.NgpSSOLoginMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.models.NGPSSOLoginFailureCause as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.selections.SsoLoginSelections as Selections

/** Login Account Mutation */
class NgpSSOLoginMutation(
  val ssoToken: String,
  val avatarDimension: ProfileAvatarDimension,
  val supportedLanguages: List<String>?,
  val locale: String?
) : Mutation<NgpSSOLoginMutation.Data> {
  override fun id(): String = "b9053c83dfa5b9d281e16e96fbe3f8161e060bd297d697ed90818de0d1873d2b"

  /**
   * Only ssoToken is an argument of ngpSSOLogin itself. $avatarDimension and $supportedLanguages
   * are read inside the profileFields fragment, and $locale only in the failure branch, so all
   * four variables must still be declared and sent.
   */
  override fun document(): String =
      "mutation NgpSSOLogin(\$ssoToken: String!, \$avatarDimension: ProfileAvatarDimension!, \$supportedLanguages: [String!], \$locale: String) { ngpSSOLogin(ssoToken: \$ssoToken) { __typename ... on NGPSSOLoginSuccess { account { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString { value(locale: \$locale) } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } ngpPlayer { id languageSelectedForGame(gameSupportedLanguages: \$supportedLanguages) languageSelectedForNetflixUI(gameSupportedLanguages: \$supportedLanguages) } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

  override fun name(): String = "NgpSSOLogin"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter reads the four properties straight from this instance.
    NgpSSOLoginMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Turns the response JSON into Data using the parsing adapter for this login operation.
   */
  override fun adapter(): Adapter<Data> = DataAdapter.obj()

  /**
   * Roots the compiled selection set under "data" with the Mutation type; it has to describe the
   * same fields that document() requests.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = MutationType.type)
          .selections(selections = Selections.selections)
          .build()

  /**
   * All four inputs count, so the same token with another locale is a different mutation.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpSSOLoginMutation) return false
    if (ssoToken != other.ssoToken) return false
    if (avatarDimension != other.avatarDimension) return false
    if (supportedLanguages != other.supportedLanguages) return false
    if (locale != other.locale) return false

    return true
  }

  /**
   * Matches equals; a null supportedLanguages or locale adds 0 before the next multiply by 31.
   */
  override fun hashCode(): Int {
    var result = ssoToken.hashCode()
    result = 31 * result + avatarDimension.hashCode()
    result = 31 * result + (supportedLanguages?.hashCode() ?: 0)
    result = 31 * result + (locale?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "NgpSSOLoginMutation(ssoToken=$ssoToken, avatarDimension=$avatarDimension, " +
          "supportedLanguages=$supportedLanguages, locale=$locale)"

  data class Data(
    val ngpSSOLogin: NgpSSOLogin?,
  ) : Mutation.Data

  /**
   * __typename names the union member, and the onX field whose inline fragment in document()
   * matches that type carries the data.
   */
  data class NgpSSOLogin(
    val __typename: String,
    val onNGPSSOLoginSuccess: OnNGPSSOLoginSuccess?,
    val onNGPSSOLoginFailure: OnNGPSSOLoginFailure?,
  )

  data class OnNGPSSOLoginSuccess(
    val account: Account,
  )

  data class Account(
    val __typename: String,
    val accountFields: AccountFields,
  )

  /**
   * cause is always present on failure, while the localized message may be absent.
   */
  data class OnNGPSSOLoginFailure(
    val cause: LoginFailureCause,
    val localizedString: LocalizedString?,
  )

  data class LocalizedString(
    val value: String?,
  )

  companion object
}
