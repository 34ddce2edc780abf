/*
 * Holds the ObjectType for NGPStat_StatValueSuccess, which StatValueOutcome lists as a member.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class StatValueSuccess {
  companion object {
    private val statValueSuccessType: ObjectType = ObjectType(name = "NGPStat_StatValueSuccess")

    fun statValueSuccess(): ObjectType = statValueSuccessType
  }
}
