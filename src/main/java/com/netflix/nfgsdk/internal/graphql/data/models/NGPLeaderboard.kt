/*
 * Holds the Apollo ObjectType for NGPLeaderboard, which declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPLeaderboard {

  companion object {
    val type = ObjectType(
      name = "NGPLeaderboard"
    )
  }
}
