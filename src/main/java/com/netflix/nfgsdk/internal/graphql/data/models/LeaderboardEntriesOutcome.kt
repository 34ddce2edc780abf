/*
 * Describes the NGPLeaderboard_EntriesOutcome union of an entries connection or a not-found error;
 * type() returns that same descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType

public class LeaderboardEntriesOutcome {
  public companion object {
    public val type: UnionType = UnionType(
      name = "NGPLeaderboard_EntriesOutcome",
      LeaderboardEntriesConnection.type, LeaderboardEntryNotFoundError.type
    )

    fun type(): UnionType = type
  }
}
