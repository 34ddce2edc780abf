package com.netflix.nfgsdk.internal.leaderboard.events

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

/**
 * Callbacks for one leaderboard request: logStart first, then logError or logEnd carrying the
 * outcome.
 */
interface LeaderboardListener {
    fun logStart(requestType: LeaderboardService, leaderboardName: String)
    fun logError(status: LeaderboardStatus, throwable: Throwable)
    fun logEnd(requestType: LeaderboardService, leaderboardName: String, responseCode: String)
}
