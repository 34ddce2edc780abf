/*
 * Pairs a request status with an optional result page, which is null when no page is given.
 */
package com.netflix.nfgsdk.internal.leaderboard.model

import com.netflix.android.api.leaderboard.LeaderboardStatus

internal data class LeaderboardEntriesResponse(
    val status: LeaderboardStatus,
    val page: LeaderboardPageImpl? = null
)
