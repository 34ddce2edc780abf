package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType

class StatValueOutcome {
  companion object {
    /**
     * Success, error and not-found are the only three typenames this union accepts.
     */
    private val statValueOutcomeType: UnionType = UnionType("NGPStat_StatValueOutcome",
        StatValueSuccess.statValueSuccess(),
        StatError.statError(), StatValueNotFoundError.statValueNotFoundError())

    fun statValueOutcome(): UnionType = statValueOutcomeType
  }
}
