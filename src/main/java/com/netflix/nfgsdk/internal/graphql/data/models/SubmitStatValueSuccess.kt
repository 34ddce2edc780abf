/*
 * Holds the ObjectType for NGPStat_SubmitStatValueSuccess, the success member of
 * SubmitStatValueOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class SubmitStatValueSuccess {
  companion object {
    private val submitStatValueSuccessType: ObjectType = ObjectType(name =
        "NGPStat_SubmitStatValueSuccess")

    fun submitStatValueSuccess(): ObjectType = submitStatValueSuccessType
  }
}
