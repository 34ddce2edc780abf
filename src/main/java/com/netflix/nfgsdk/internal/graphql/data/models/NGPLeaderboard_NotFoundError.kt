/*
 * Holds the Apollo ObjectType NGPLeaderboard_NotFoundError, which declares no interfaces, not even
 * Error.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPLeaderboard_NotFoundError {

  companion object {
    val type = ObjectType(
      name = "NGPLeaderboard_NotFoundError"
    )
  }
}
