/*
 * Declares the stats lifecycle hooks that StatLogger.LoggingReporter implements: start and
 * complete calls for fetches and submissions, plus a stored-stats summary and error reporting.
 */
package com.netflix.nfgsdk.internal.stats.logging

import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat

interface StatReporter {
    fun startStat(statName: String)
    fun summarizeStats(stats: List<Stat>)
    fun logError(status: StatsStatus, throwable: Throwable)
    fun startSubmitStat(stat: Stat, flush: Boolean)
    fun completeStat(statName: String, status: String)
    fun completeSubmitStat(stat: Stat, status: String, flush: Boolean)
}
