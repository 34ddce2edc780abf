/*
 * Holds the input for submitting one stat value, with statValue typed as Any.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

data class SubmitStatValueInput(
  val statDefinitionName: String,
  val statValue: Any,
  val idempotentKey: String
) {
  /**
   * This prints the schema name NGPStat_SubmitStatValueInput.
   */
  override fun toString(): String =
      "NGPStat_SubmitStatValueInput(statDefinitionName=$statDefinitionName, statValue=$statValue, idempotentKey=$idempotentKey)"
}
