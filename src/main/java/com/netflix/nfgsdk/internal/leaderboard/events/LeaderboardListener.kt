package com.netflix.nfgsdk.internal.leaderboard.events

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

/**
 * Callbacks for one leaderboard request: onStarted first, then onError or onCompleted carrying the
 * outcome.
 */
internal interface LeaderboardListener {
    fun onStarted(requestType: LeaderboardService, leaderboardName: String)
    fun onError(status: LeaderboardStatus, throwable: Throwable)
    fun onCompleted(requestType: LeaderboardService, leaderboardName: String, responseCode: String)
}
