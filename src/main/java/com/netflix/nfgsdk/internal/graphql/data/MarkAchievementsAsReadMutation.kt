/*
 * Describes a GraphQL mutation that marks a list of achievements as read, in the form the Apollo
 * Kotlin runtime expects. The runtime sends either the text from document() or the hash from id(),
 * and writes the input list through serializeVariables. It then parses the reply with adapter()
 * into Data, which holds one NgpAchievement_unlockedMarkAsRead per result. Each result keeps the
 * server's __typename and one nullable field for each of the three inline fragments in the query
 * text. Every class compares, hashes and prints by value over its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.MarkAsReadResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.MarkAchievementsAsReadVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.models.AchievementMarkAsReadInput as NGPAchievement_MarkAsReadInput
import com.netflix.nfgsdk.internal.graphql.data.models.Mutation as NGPMutation
import com.netflix.nfgsdk.internal.graphql.data.selections.MarkAchievementsAsReadSelections
import java.io.IOException

/**
 * input becomes the required list variable $input, and its element type must match the
 * NGPAchievement_MarkAsReadInput type named in document().
 */
class MarkAchievementsAsReadMutation(val input: List<NGPAchievement_MarkAsReadInput>) : Mutation<MarkAchievementsAsReadMutation.Data> {
  /**
   * The fixed hash identifies this exact operation text, so it must be regenerated whenever
   * document() changes, or any server that looks up operations by id would see a different query.
   */
  override fun id(): String = "e419d6a65f3b388873455da4db2a97ec5b9de7af176015d8202a04498dd433a8"

  override fun name(): String = "markAchievementsAsRead"

  /**
   * __typename is requested on every result so the three inline fragments can be told apart:
   * success returns achievementName, idempotentKey and readAt, while both error types return only
   * message; the escaped dollar signs stop Kotlin from treating $input as a string template.
   */
  override fun document(): String = "mutation markAchievementsAsRead(\$input: [NGPAchievement_MarkAsReadInput!]!) { ngpAchievement_unlockedMarkAsRead(input: \$input) { __typename ... on NGPAchievement_MarkAsReadSuccess { achievementName idempotentKey readAt } ... on NGPAchievement_UnknownAchievementError { message } ... on NGPAchievement_AchievementLockedError { message } } }"

  /**
   * Binds the response to the schema's Mutation type and the compiled selection tree returned by
   * root().
   */
  override fun rootField(): CompiledField  = CompiledField.Builder(name = "data", type = NGPMutation.Companion.type).selections(MarkAchievementsAsReadSelections.root()).build()
  /**
   * obj() wraps the data adapter so it reads and writes the fields inside an enclosing JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = MarkAsReadResponseAdapter.DataAdapter.obj()
  /**
   * Passes this to a separate variables adapter, so the written variables come from input;
   * IOException from the writer propagates to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) = MarkAchievementsAsReadVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  /**
   * Equality rests on input alone, and List equality means the same elements in the same order, as
   * judged by the element type's equals.
   */
  override fun equals(other: Any?): Boolean = (this === other) || (other is MarkAchievementsAsReadMutation && this.input == other.input)

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "MarkAchievementsAsReadMutation(input=$input)"


  /**
   * Results appear in the order the server returned them, and an empty list is valid data.
   */
  class Data(val ngpAchievement_unlockedMarkAsRead: List<NgpAchievement_unlockedMarkAsRead>) : Mutation.Data {
    override fun equals(other: Any?): Boolean = (this === other) || (other is Data && this.ngpAchievement_unlockedMarkAsRead == other.ngpAchievement_unlockedMarkAsRead)

    override fun hashCode(): Int = ngpAchievement_unlockedMarkAsRead.hashCode()

    override fun toString(): String = "Data(ngpAchievement_unlockedMarkAsRead=$ngpAchievement_unlockedMarkAsRead)"
  }

  class NgpAchievement_unlockedMarkAsRead(
    val __typename: String,
    val onNGPAchievement_MarkAsReadSuccess: OnNGPAchievement_MarkAsReadSuccess?,
    val onNGPAchievement_UnknownAchievementError: OnNGPAchievement_UnknownAchievementError?,
    val onNGPAchievement_AchievementLockedError: OnNGPAchievement_AchievementLockedError?
  ) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is NgpAchievement_unlockedMarkAsRead && this.__typename == other.__typename && this.onNGPAchievement_MarkAsReadSuccess == other.onNGPAchievement_MarkAsReadSuccess && this.onNGPAchievement_UnknownAchievementError == other.onNGPAchievement_UnknownAchievementError && this.onNGPAchievement_AchievementLockedError == other.onNGPAchievement_AchievementLockedError)

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // hashCode on a null value gives 0, so an absent fragment adds only the multiply by 31; with
      // all three null the result is h*31*31*31 for typename hash h, wrapping silently on Int
      // overflow.
      result = 31 * result + (onNGPAchievement_MarkAsReadSuccess.hashCode())
      result = 31 * result + (onNGPAchievement_UnknownAchievementError.hashCode())
      result = 31 * result + (onNGPAchievement_AchievementLockedError.hashCode())
      return result
    }

    override fun toString(): String = "NgpAchievement_unlockedMarkAsRead(__typename=$__typename, onNGPAchievement_MarkAsReadSuccess=$onNGPAchievement_MarkAsReadSuccess, onNGPAchievement_UnknownAchievementError=$onNGPAchievement_UnknownAchievementError, onNGPAchievement_AchievementLockedError=$onNGPAchievement_AchievementLockedError)"
  }

  /**
   * readAt is typed Any, so its equality and hash depend on the runtime class of the decoded
   * value; a String and a number that look alike never compare equal.
   */
  class OnNGPAchievement_MarkAsReadSuccess(
    val achievementName: String,
    val idempotentKey: String,
    val readAt: Any
  ) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is OnNGPAchievement_MarkAsReadSuccess && this.achievementName == other.achievementName && this.idempotentKey == other.idempotentKey && this.readAt == other.readAt)

    override fun hashCode(): Int {
      var result = achievementName.hashCode()
      result = 31 * result + (idempotentKey.hashCode())
      result = 31 * result + (readAt.hashCode())
      return result
    }

    override fun toString(): String = "OnNGPAchievement_MarkAsReadSuccess(achievementName=$achievementName, idempotentKey=$idempotentKey, readAt=$readAt)"
  }

  /**
   * message is nullable; two of these with null messages compare equal and both hash to 0.
   */
  class OnNGPAchievement_UnknownAchievementError(val message: String?) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is OnNGPAchievement_UnknownAchievementError && this.message == other.message)

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "OnNGPAchievement_UnknownAchievementError(message=$message)"
  }

  /**
   * Same shape as the unknown-achievement error but a distinct class, so the two never compare
   * equal even with identical messages.
   */
  class OnNGPAchievement_AchievementLockedError(val message: String?) {
    override fun equals(other: Any?): Boolean = (this === other) || (other is OnNGPAchievement_AchievementLockedError && this.message == other.message)

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "OnNGPAchievement_AchievementLockedError(message=$message)"
  }
  companion object
}
