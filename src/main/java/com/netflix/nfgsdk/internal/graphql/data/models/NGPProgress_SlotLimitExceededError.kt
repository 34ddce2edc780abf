/*
 * Holds the Apollo ObjectType NGPProgress_SlotLimitExceededError, declared as implementing the
 * Error interface type.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_SlotLimitExceededError {

  companion object {
    val type = ObjectType(
      name = "NGPProgress_SlotLimitExceededError",
      implements = listOf(
        Error.type
      )
    )
  }
}
