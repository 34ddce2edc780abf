/*
 * Defines the NGPStat_StatValueOutcome union, which combines one success type with two error
 * types.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.b.NGPStat_UnknownStatDefinitionError

class StatValueOutcome {
  companion object {
    /**
     * It takes its members from the accessors of sibling classes and from the b package, in the
     * order they are passed.
     */
    private val statValueOutcomeType: UnionType = UnionType("NGPStat_StatValueOutcome",
        StatValueSuccess.statValueSuccess(),
        NGPStat_UnknownStatDefinitionError.type, StatValueNotFoundError.statValueNotFoundError())

    fun statValueOutcome(): UnionType = statValueOutcomeType

    /**
     * This property alias returns the same union as statValueOutcome().
     */
    val type: UnionType get() = statValueOutcome()
  }
}
