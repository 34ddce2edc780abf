/*
 * Keeps one ObjectType for NGPStat_StatValueNotFoundError, which is a member of the
 * StatValueOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class StatValueNotFoundError {
  companion object {
    private val statValueNotFoundErrorType: ObjectType = ObjectType(name =
        "NGPStat_StatValueNotFoundError")

    fun statValueNotFoundError(): ObjectType = statValueNotFoundErrorType
  }
}
