/*
 * Holds the Apollo ObjectType NGPLimitsExceededError, which is declared without implementing the
 * Error interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPLimitsExceededError {

  companion object {
    val type = ObjectType(
      name = "NGPLimitsExceededError"
    )
  }
}
