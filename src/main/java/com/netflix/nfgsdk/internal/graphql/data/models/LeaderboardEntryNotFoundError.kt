/*
 * Holds the descriptor for NGPLeaderboard_EntryNotFoundError, which LeaderboardEntriesOutcome
 * lists as its second union member.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class LeaderboardEntryNotFoundError {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "NGPLeaderboard_EntryNotFoundError"
    )
  }
}
