/*
 * Holds the descriptor for NGPLeaderboard_EntriesConnection, which LeaderboardEntriesOutcome lists
 * as its first union member.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class LeaderboardEntriesConnection {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "NGPLeaderboard_EntriesConnection"
    )
  }
}
