/*
 * Holds a `__typename` plus three nullable type-specific parts. The success part carries a stat
 * definition name and untyped stat and aggregated values. The other two parts, for an unknown and
 * an archived stat definition, carry only their own `__typename`.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class StatOutcome(
  val __typename: String,
  val onNGPStat_SubmitStatValueSuccess: OnNGPStat_SubmitStatValueSuccess?,
  val onNGPStat_UnknownStatDefinitionError: OnNGPStat_UnknownStatDefinitionError?,
  val onNGPStat_ArchivedStatDefinitionError: OnNGPStat_ArchivedStatDefinitionError?
) : Fragment.Data {
  data class OnNGPStat_SubmitStatValueSuccess(
    val statDefinitionName: String,
    val statValue: Any,
    val aggregatedStatValue: Any
  )

  data class OnNGPStat_UnknownStatDefinitionError(
    val __typename: String
  )

  data class OnNGPStat_ArchivedStatDefinitionError(
    val __typename: String
  )
}
