/*
 * Holds the Apollo object-type descriptor named NGPLeaderboard_EntryEdge, declaring no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class LeaderboardEntryEdge {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "NGPLeaderboard_EntryEdge"
    )
  }
}
