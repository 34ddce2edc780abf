/*
 * Holds the name and entry count of one leaderboard.
 */
package com.netflix.nfgsdk.internal.leaderboard.model

import com.netflix.android.api.leaderboard.LeaderboardInfo

internal data class LeaderboardInfoImpl(
    override val leaderboardName: String,
    override val count: Int
) : LeaderboardInfo
