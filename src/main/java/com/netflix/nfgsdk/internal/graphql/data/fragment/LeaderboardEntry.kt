/*
 * Holds one leaderboard row: its position, its rank, an untyped stat value, and the player with
 * the player's public user.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public data class LeaderboardEntry(
  public val position: Int,
  public val rank: Int,
  public val statValue: Any,
  public val player: Player,
) : Fragment.Data {
  public data class Player(
    public val __typename: String,
    public val publicUser: PublicUser,
  )
}
