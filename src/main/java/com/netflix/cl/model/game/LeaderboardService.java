/*
 * Leaderboard operations carried by the leaderboard events, logged by constant name.
 */
package com.netflix.cl.model.game;

public enum LeaderboardService
{
    fetchAroundUser,
    fetchInfo,
    fetchMore,
    fetchTop,
    fetchUser;
}
