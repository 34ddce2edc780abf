/*
 * Holds the Apollo object-type descriptor for NGPLeaderboard_Entry, declaring no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class LeaderboardEntry {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "NGPLeaderboard_Entry"
    )
  }
}
