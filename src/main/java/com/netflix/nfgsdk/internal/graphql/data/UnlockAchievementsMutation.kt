/*
 * Defines the achievement-unlock mutation for Apollo Kotlin. The input list is the class's only
 * property and is written as the $input variable by UnlockAchievementsMutationVariablesAdapter.
 * The response adapter reads the reply into Data, a list of union-typed results, each carrying
 * success details or one of two error kinds. Because this is a data class, two instances with
 * equal input lists compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.UnlockAchievementMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.UnlockAchievementsMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.UnlockAchievementsMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.models.AchievementUnlockInput as NGPAchievement_UnlockInput

data class UnlockAchievementsMutation(
  val input: List<NGPAchievement_UnlockInput>
) : Mutation<UnlockAchievementsMutation.Data> {

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = "unlockAchievements"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passing this lets the adapter read input from this instance and write it as the $input
    // variable.
    UnlockAchievementsMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnlockAchievementMutation_ResponseAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRoot.type)
      .selections(UnlockAchievementsMutationSelections.root)
      .build()

  companion object {
    const val OPERATION_ID: String = ""

    // ${'$'} yields a literal dollar sign so that $input is not read as a Kotlin string template.
    // The [..!]! type rejects a null list or null items, which matches the non-null List property.
    const val OPERATION_DOCUMENT: String =
        "mutation unlockAchievements(${'$'}input: [NGPAchievement_UnlockInput!]!) { ngpAchievement_unlock(input: ${'$'}input) { __typename ... on NGPAchievement_UnlockSuccess { achievementName idempotentKey unlockedAt } ... on NGPAchievement_UnknownAchievementError { message } ... on NGPAchievement_ArchivedAchievementError { message } } }"

  }

  /**
   * The list is non-null, so a parsed reply always has a result list, though it may be empty.
   */
  data class Data(
    val ngpAchievement_unlock: List<NgpAchievement_unlock>
  ) : Mutation.Data

  /**
   * The three on* fields mirror the three inline fragments in the document.
   */
  data class NgpAchievement_unlock(
    val __typename: String,
    val onNGPAchievement_UnlockSuccess: OnNGPAchievement_UnlockSuccess?,
    val onNGPAchievement_UnknownAchievementError: OnNGPAchievement_UnknownAchievementError?,
    val onNGPAchievement_ArchivedAchievementError: OnNGPAchievement_ArchivedAchievementError?
  )

  /**
   * unlockedAt is typed Any, so callers must check its runtime type before using it.
   */
  data class OnNGPAchievement_UnlockSuccess(
    val achievementName: String,
    val idempotentKey: String,
    val unlockedAt: Any
  )

  /**
   * Both error kinds select only a nullable message, so a missing message still leaves the error
   * object present.
   */
  data class OnNGPAchievement_UnknownAchievementError(
    val message: String?
  )

  data class OnNGPAchievement_ArchivedAchievementError(
    val message: String?
  )
}
