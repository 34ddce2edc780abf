/*
 * Describes a profile: non-null guid and userId, optional name, flags and primaryLanguage, an
 * avatar url, the public handle, handle configuration and the language choices of the linked
 * ngpPlayer. Three fields take arguments bound to operation variables (avatarDimension once,
 * supportedLanguages twice), so any operation using these selections must define both variables.
 * The configuration branch nests two levels of type conditions: publicIdentityConfiguration
 * resolves to UPIConfiguration or FeatureUnavailable, and inside UPIConfiguration
 * handleConfiguration resolves to UPIHandleConfiguration or FeatureConfigurationUnavailable. Lists
 * are declared innermost first because object properties initialize top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.ImageType as Avatar
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.b.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.models.UPIHandle as Handle
import com.netflix.nfgsdk.internal.graphql.data.b.UPIHandleConfigurationOutcome as HandleConfiguration
import com.netflix.nfgsdk.internal.graphql.data.models.NGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.models.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.models.ConfigurationOutcome as PublicIdentityConfiguration

internal object ProfileFields {
  /**
   * Only url is read from the avatar; the requested size is set by the avatarDimension argument on
   * the avatar field in profileSelections.
   */
  private val urlSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  private val fullHandleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullHandle",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Unlike the version in PlayerIdentity, this handle list has no __typename field next to handle.
   */
  private val handleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "handle",
      type = Handle.type
    ).selections(
        selections = fullHandleSelections
      )
      .build()
  )

  /**
   * The minimum length, maximum length and pattern are nullable, so any of them may come back
   * null; isHandleRequired is the only non-null field in this group.
   */
  private val handleRuleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "handleMinLength",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "handleMaxLength",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "handlePattern",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isHandleRequired",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * This list and unavailableReasonSelections hold the same single nullable reason field, but each
   * is used by a different fragment.
   */
  private val reasonSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type
    ).build()
  )

  /**
   * If __typename is UPIHandleConfiguration, the rule fields apply; if it is
   * FeatureConfigurationUnavailable, only reason applies; any other type gets just __typename. For
   * example, a response typed FeatureConfigurationUnavailable carries reason and no lengths or
   * pattern.
   */
  private val handleConfigSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UPIHandleConfiguration",
      possibleTypes = listOf("UPIHandleConfiguration")
    ).selections(
        selections = handleRuleSelections
      )
      .build(),
    CompiledFragment.Builder(
      typeCondition = "FeatureConfigurationUnavailable",
      possibleTypes = listOf("FeatureConfigurationUnavailable")
    ).selections(
        selections = reasonSelections
      )
      .build()
  )

  /**
   * Wraps the handle config in the handleConfiguration field so that it can serve as the body of
   * the UPIConfiguration fragment below.
   */
  private val handleConfigurationFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "handleConfiguration",
      type = HandleConfiguration.type
    ).selections(
        selections = handleConfigSelections
      )
      .build()
  )

  /**
   * Reason for the outer FeatureUnavailable case of publicIdentityConfiguration.
   */
  private val unavailableReasonSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Outer branch: UPIConfiguration leads into handleConfiguration, while FeatureUnavailable yields
   * only reason, again chosen by the returned __typename.
   */
  private val upiConfigSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UPIConfiguration",
      possibleTypes = listOf("UPIConfiguration")
    ).selections(
        selections = handleConfigurationFieldSelections
      )
      .build(),
    CompiledFragment.Builder(
      typeCondition = "FeatureUnavailable",
      possibleTypes = listOf("FeatureUnavailable")
    ).selections(
        selections = unavailableReasonSelections
      )
      .build()
  )

  /**
   * Both language fields pass the same supportedLanguages variable as gameSupportedLanguages, so
   * one variable value drives both the game choice and the UI choice; both results are non-null
   * strings.
   */
  private val languageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "languageSelectedForGame",
      type = GraphQLString.type.notNull()
    ).arguments(
        listOf(CompiledArgument(
            name = "gameSupportedLanguages",
            value = CompiledVariable("supportedLanguages")
          )
        )
      )
      .build(),
    CompiledField.Builder(
      name = "languageSelectedForNetflixUI",
      type = GraphQLString.type.notNull()
    ).arguments(
        listOf(CompiledArgument(
            name = "gameSupportedLanguages",
            value = CompiledVariable("supportedLanguages")
          )
        )
      )
      .build()
  )

  /**
   * guid and userId are the only non-null fields at this level; every nested object (avatar,
   * publicIdentity, publicIdentityConfiguration, ngpPlayer) is nullable, so each branch can be
   * absent on its own.
   */
  private val profileSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "guid",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isAccountOwner",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isKids",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isPinLocked",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "primaryLanguage",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Avatar.type
    ).arguments(
        listOf(CompiledArgument(
            name = "dimension",
            value = CompiledVariable("avatarDimension")
          )
        )
      )
      .selections(
        selections = urlSelections
      )
      .build(),
    CompiledField.Builder(
      name = "publicIdentity",
      type = PublicIdentity.type
    ).selections(
        selections = handleSelections
      )
      .build(),
    CompiledField.Builder(
      name = "publicIdentityConfiguration",
      type = PublicIdentityConfiguration.type
    ).selections(
        selections = upiConfigSelections
      )
      .build(),
    CompiledField.Builder(
      name = "ngpPlayer",
      type = NGPPlayer.type
    ).selections(
        selections = languageSelections
      )
      .build()
  )

  val selections: List<CompiledSelection>
    get() = profileSelections
}
