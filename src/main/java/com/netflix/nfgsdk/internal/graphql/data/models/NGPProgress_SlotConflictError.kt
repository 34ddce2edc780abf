/*
 * Holds the Apollo ObjectType NGPProgress_SlotConflictError, declared as implementing the Error
 * interface type.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_SlotConflictError {

  companion object {
    val type = ObjectType(
      name = "NGPProgress_SlotConflictError",
      implements = listOf(
        Error.type
      )
    )
  }
}
