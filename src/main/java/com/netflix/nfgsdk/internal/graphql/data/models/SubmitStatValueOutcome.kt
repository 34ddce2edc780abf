/*
 * Defines the NGPStat_SubmitStatValueOutcome union, which combines a success type with two error
 * types.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.b.NGPStat_UnknownStatDefinitionError

class SubmitStatValueOutcome {
  companion object {
    /**
     * The success type and the archived error come from sibling accessors, while the
     * unknown-definition error is imported from the b package.
     */
    private val submitStatValueOutcomeType: UnionType = UnionType(
        "NGPStat_SubmitStatValueOutcome",
        SubmitStatValueSuccess.submitStatValueSuccess(), NGPStat_UnknownStatDefinitionError.type,
        ArchivedStatDefinitionError.archivedStatDefinitionError())

    fun submitStatValueOutcome(): UnionType = submitStatValueOutcomeType

    /**
     * This alias of submitStatValueOutcome() returns the identical instance.
     */
    fun type(): UnionType = submitStatValueOutcome()
  }
}
