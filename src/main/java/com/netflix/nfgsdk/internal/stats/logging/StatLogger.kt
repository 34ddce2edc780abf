/*
 * Turns moments in the stats lifecycle into client-logging events. The LoggingReporter companion
 * implements StatReporter, and each method builds a cl model event and passes it straight to
 * Logger.logEvent, keeping no state between calls. Aggregated-stat fetches are reported as a start
 * and complete pair under StatsService.fetchAggregatedStat. Submissions are reported as a pair
 * under submitStatNow or submitStat, chosen by the flush flag. A summary of stored stats, and each
 * failure with its stack trace, are logged as single events.
 */
package com.netflix.nfgsdk.internal.stats.logging

import com.netflix.android.api.stats.StatsStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeStatDB
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.cl.model.game.mobile.StatDbRecord
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.stats.StatsRetention
import com.netflix.nfgsdk.internal.stats.db.Stat

class StatLogger {
    companion object LoggingReporter : StatReporter {
        override fun startStat(statName: String) {
            // Only the name is known for a fetch, so the item carries a null unique key and an
            // empty value; completeStat builds the same item, so both events describe the same
            // stat.
            val statItem = StatItem(
                statName,
                null,
                "",
            )

            Logger.logEvent(
                StatEventStarted(
                    statItem,
                    StatsService.fetchAggregatedStat,
                )
            )
        }

        override fun summarizeStats(stats: List<Stat>) {
            // Only the first 50 stats are summarized.
            val maxSummary = 50
            val summarizedStats: MutableList<StatDbRecord> = mutableListOf()
            // For 120 stats this gives 50 records, and for 10 stats it gives 10; an empty list
            // still logs a SummarizeStatDB event holding an empty array.
            val size = kotlin.math.min(stats.size, maxSummary)
            for (stat in stats.take(size)) {
                summarizedStats.add(
                    StatDbRecord(stat.firstSyncTimestamp.toString(),
                        StatItem(stat.name, stat.uniqueKey, stat.value.toString()),
                        stat.profileGuid, stat.retries.toLong()
                    )
                )
            }
            Logger.logEvent(SummarizeStatDB(summarizedStats.toTypedArray()))
        }

        override fun logError(status: StatsStatus, throwable: Throwable) {
            // The full stack trace becomes text inside ErrorDetails, next to the status name and
            // the status's numeric value rendered as a string.
            val errorStr = Log.getStackTraceString(throwable)
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.statsApi,
                    ErrorDetails(
                        status.name,
                        status.value.toString(),
                        null,
                        errorStr,
                        null
                    )
                )
            )
        }

        override fun startSubmitStat(stat: Stat, flush: Boolean) {
            // With flush true the submission is reported under submitStatNow, and with false under
            // submitStat; completeSubmitStat makes the same choice, so start and end events carry
            // the same service.
            val service = if (flush) StatsService.submitStatNow else StatsService.submitStat
            val startSubmitStat = StatEventStarted(
                StatsRetention.toClStatItem(stat),
                service
            )
            Logger.logEvent(startSubmitStat)
        }

        override fun completeStat(statName: String, status: String) {
            val statItem = StatItem(
                statName,
                null,
                ""
            )

            // Passes 0 where completeSubmitStat passes the stat's retry count; status is whatever
            // string the caller supplies.
            Logger.logEvent(
                StatEventCompleted(
                    statItem,
                    StatsService.fetchAggregatedStat,
                    0L,
                    status,
                )
            )
        }

        override fun completeSubmitStat(stat: Stat, status: String, flush: Boolean) {
            val service = if (flush) StatsService.submitStatNow else StatsService.submitStat
            // The retry count is read when completion is reported, so it includes any retries
            // recorded on the stat before this call.
            val endSubmitStat = StatEventCompleted(
                StatsRetention.toClStatItem(stat),
                service,
                stat.retries.toLong(),
                status,
            )
            Logger.logEvent(endSubmitStat)
        }
    }
}
