/*
 * Carries one parsed stat outcome as Apollo fragment data: a type name plus a nullable slot for
 * each outcome shape.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class AggregatedStatOutcome(
    val __typename: String,
    val onNGPStat_StatValueSuccess: StatValueSuccess?,
    val onNGPStat_UnknownStatDefinitionError: UnknownStatDefinitionError?,
    val onNGPStat_StatValueNotFoundError: StatValueNotFoundError?
) : Fragment.Data {
  data class StatValueSuccess(
    val statDefinitionName: String,
    val aggregatedStatValue: Any
  ) {
    override fun toString(): String =
      "OnNGPStat_StatValueSuccess(statDefinitionName=$statDefinitionName, aggregatedStatValue=$aggregatedStatValue)"
  }

  data class UnknownStatDefinitionError(
    val __typename: String
  ) {
    /**
     * Like its siblings, it prints a name with the OnNGPStat_ prefix, mirroring the outer
     * property's name.
     */
    override fun toString(): String =
      "OnNGPStat_UnknownStatDefinitionError(__typename=$__typename)"
  }

  data class StatValueNotFoundError(
    val __typename: String
  ) {
    override fun toString(): String =
      "OnNGPStat_StatValueNotFoundError(__typename=$__typename)"
  }
}
