/*
 * Describes the GraphQL mutation that switches the active profile to profileGuid, optionally with
 * a profile access PIN, for the Apollo Kotlin runtime. The runtime sends the operation text or its
 * id, with both variables written by serializeVariables. It then parses the reply through
 * adapter() into Data. Data.ngpProfileSwitch is nullable. When it is present it carries __typename
 * and two optional branches: a success holder with an access token, profile ids and an optional
 * user id, and a failure holder with a reason enum and optional localized text. Every class
 * compares and hashes by value over its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpProfileSwitchMutationAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapters.ProfileSwitchVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as NGPMutation
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.selections.ProfileSwitchSelections
import java.io.IOException

/**
 * profileGuid fills the required ID! variable, and profileAccessPin fills the nullable String
 * variable, so the schema accepts null for it.
 */
class ProfileSwitchMutation(val profileGuid: String, val profileAccessPin: String?) : Mutation<ProfileSwitchMutation.Data> {
  /**
   * Tied to the exact text of document(), so it must be regenerated whenever that text changes.
   */
  override fun id(): String = "fac45e10832420a4c2b1d9447d70847ef577efd4e33d6953b32ee0f76898247f"

  override fun name(): String = "ProfileSwitch"

  /**
   * The success branch selects the new access token, the profile's id and loggingId, and the
   * authenticated user's id; the failure branch selects reason and localizedString.value, and
   * __typename tells which branch the server returned.
   */
  override fun document(): String = "mutation ProfileSwitch(\$profileGuid: ID!, \$profileAccessPin: String) { ngpProfileSwitch(targetProfileGuid: \$profileGuid, profileAccessPin: \$profileAccessPin) { __typename ... on NGPProfileSwitchSuccess { accessToken { token } ngpProfile { id loggingId } ngpAuthenticatedUser { id } } ... on NGPProfileSwitchFailure { reason localizedString { value } } } }"

  /**
   * Uses the selections property of ProfileSwitchSelections to build the compiled field tree
   * rooted at the schema's Mutation type.
   */
  override fun rootField(): CompiledField  = CompiledField.Builder(name = "data", type = NGPMutation.Companion.type).selections(ProfileSwitchSelections.selections).build()
  override fun adapter(): Adapter<Data> = NgpProfileSwitchMutationAdapters.DataAdapter.obj()
  /**
   * Writes profileGuid and profileAccessPin as JSON variables through a separate adapter, which
   * reads them from this; IOException propagates from the writer.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) = ProfileSwitchVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  /**
   * Two instances are equal only when both the guid and the PIN match, and a null PIN equals only
   * another null PIN.
   */
  override fun equals(other: Any?): Boolean = (this === other) || (other is ProfileSwitchMutation && this.profileGuid == other.profileGuid && this.profileAccessPin == other.profileAccessPin)

  override fun hashCode(): Int {
    var result = profileGuid.hashCode()
    // A null PIN contributes 0, so ProfileSwitchMutation("a", null) hashes to 31 * 97 = 3007,
    // since "a".hashCode() is 97.
    result = 31 * result + (profileAccessPin.hashCode())
    return result
  }

  override fun toString(): String = "ProfileSwitchMutation(profileGuid=$profileGuid, profileAccessPin=$profileAccessPin)"


  /**
   * ngpProfileSwitch is nullable, so a parsed response may carry no switch result at all, and
   * callers must check it before reading either branch.
   */
  class Data(val ngpProfileSwitch: NgpProfileSwitch?) : Mutation.Data {
    override fun equals(other: Any?): Boolean = (this === other) || (other is Data && this.ngpProfileSwitch == other.ngpProfileSwitch)

    override fun hashCode(): Int = ngpProfileSwitch.hashCode()

    override fun toString(): String = "Data(ngpProfileSwitch=$ngpProfileSwitch)"
  }

  /**
   * Both branch fields are nullable and must each be checked; __typename keeps the concrete type
   * name the server sent.
   */
  class NgpProfileSwitch(
    val __typename: String,
    val onNGPProfileSwitchSuccess: OnNGPProfileSwitchSuccess?,
    val onNGPProfileSwitchFailure: OnNGPProfileSwitchFailure?
  ) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is NgpProfileSwitch && this.__typename == other.__typename && this.onNGPProfileSwitchSuccess == other.onNGPProfileSwitchSuccess && this.onNGPProfileSwitchFailure == other.onNGPProfileSwitchFailure)

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPProfileSwitchSuccess.hashCode())
      result = 31 * result + (onNGPProfileSwitchFailure.hashCode())
      return result
    }

    override fun toString(): String = "NgpProfileSwitch(__typename=$__typename, onNGPProfileSwitchSuccess=$onNGPProfileSwitchSuccess, onNGPProfileSwitchFailure=$onNGPProfileSwitchFailure)"
  }

  /**
   * accessToken and ngpProfile are non-null here, while ngpAuthenticatedUser may be absent, and
   * all three take part in equality and hashing.
   */
  class OnNGPProfileSwitchSuccess(
    val accessToken: AccessToken,
    val ngpProfile: NgpProfile,
    val ngpAuthenticatedUser: NgpAuthenticatedUser?
  ) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is OnNGPProfileSwitchSuccess && this.accessToken == other.accessToken && this.ngpProfile == other.ngpProfile && this.ngpAuthenticatedUser == other.ngpAuthenticatedUser)

    override fun hashCode(): Int {
      var result = accessToken.hashCode()
      result = 31 * result + (ngpProfile.hashCode())
      result = 31 * result + (ngpAuthenticatedUser.hashCode())
      return result
    }

    override fun toString(): String = "OnNGPProfileSwitchSuccess(accessToken=$accessToken, ngpProfile=$ngpProfile, ngpAuthenticatedUser=$ngpAuthenticatedUser)"
  }

  class AccessToken(val token: String) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is AccessToken && this.token == other.token)

    override fun hashCode(): Int = token.hashCode()

    override fun toString(): String = "AccessToken(token=$token)"
  }

  /**
   * Both id and loggingId are non-null strings, and both feed equality and the 31-based hash.
   */
  class NgpProfile(val id: String, val loggingId: String) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is NgpProfile && this.id == other.id && this.loggingId == other.loggingId)

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (loggingId.hashCode())
      return result
    }

    override fun toString(): String = "NgpProfile(id=$id, loggingId=$loggingId)"
  }

  class NgpAuthenticatedUser(val id: String) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is NgpAuthenticatedUser && this.id == other.id)

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "NgpAuthenticatedUser(id=$id)"
  }

  /**
   * reason is a non-null schema enum. localizedString is an optional wrapper whose own value may
   * also be null, so reading the text takes two null checks.
   */
  class OnNGPProfileSwitchFailure(val reason: NGPProfileSwitchFailureReason, val localizedString: LocalizedString?) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is OnNGPProfileSwitchFailure && this.reason == other.reason && this.localizedString == other.localizedString)

    override fun hashCode(): Int {
      var result = reason.hashCode()
      result = 31 * result + (localizedString.hashCode())
      return result
    }

    override fun toString(): String = "OnNGPProfileSwitchFailure(reason=$reason, localizedString=$localizedString)"
  }

  class LocalizedString(val value: String?) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is LocalizedString && this.value == other.value)

    /**
     * A null value hashes to 0, the same as any other LocalizedString with a null value.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "LocalizedString(value=$value)"
  }
  companion object
}
