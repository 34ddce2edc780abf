/*
 * Turns leaderboard request callbacks into analytics events passed to Logger.logEvent: a started
 * event, an error event with status and stack trace, and a completed event with the response code.
 * The outer class has no members of its own, and its companion object implements the listener, so
 * the class name itself serves as the listener instance.
 */
package com.netflix.nfgsdk.internal.leaderboard.events

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log

internal class LeaderboardEventLogger {

    // Leaderboard request events are reported through the companion.
    companion object : LeaderboardListener {

        /**
         * Carries only the leaderboard name and request type, since no outcome exists yet at the
         * start.
         */
        override fun logStart(requestType: LeaderboardService, leaderboardName: String) {
            Logger.logEvent(
                LeaderboardEventStarted(
                    leaderboardName,
                    requestType
                )
            )
        }

        /**
         * Classes the error as a leaderboard API error; ErrorDetails receives the status name, its
         * value as text and the whole stack trace as one string, with two slots left null.
         */
        override fun logError(status: LeaderboardStatus, throwable: Throwable) {
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.leaderboardApi,
                    ErrorDetails(status.name, status.value.toString(), null, Log.getStackTraceString(throwable), null)
                )
            )
        }

        /**
         * Reuses the name and request type from logStart and adds the response code string as the
         * outcome.
         */
        override fun logEnd(requestType: LeaderboardService, leaderboardName: String, responseCode: String) {
            Logger.logEvent(
                LeaderboardEventCompleted(
                    leaderboardName,
                    requestType,
                    responseCode
                )
            )
        }
    }
}
