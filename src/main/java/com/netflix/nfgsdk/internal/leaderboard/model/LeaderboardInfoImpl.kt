package com.netflix.nfgsdk.internal.leaderboard.model

import com.netflix.android.api.leaderboard.LeaderboardInfo

/**
 * The name is nullable, so callers must handle a count without a name.
 */
internal data class LeaderboardInfoImpl(
    override val leaderboardName: String?,
    override val count: Int
) : LeaderboardInfo
