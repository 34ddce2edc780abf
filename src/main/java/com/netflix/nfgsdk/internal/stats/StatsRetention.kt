/*
 * Groups helpers for stored stats: wrapping items and statuses into Stats result objects,
 * converting stored Stat rows to API and CL stat items, and creating new rows. New rows get a
 * random UUID id and an elapsedRealtime timestamp, and isFresh compares that same clock against a
 * six-hour retention window.
 */
package com.netflix.nfgsdk.internal.stats

import android.os.SystemClock

import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat

import java.util.UUID
import java.util.concurrent.TimeUnit

internal class StatsRetention {
    companion object Recorder {
        private val RETENTION_MILLIS = TimeUnit.HOURS.toMillis(6)

        val retention: Long get() = RETENTION_MILLIS

        fun submitStat(
            status: StatsStatus,
            statItem: StatItem,
            aggregated: AggregatedStat? = null,
        ): Stats.SubmitStatResult = Stats.SubmitStatResult(status, statItem, aggregated)

        /**
         * Every stat in the list gets the same status and no aggregated stat; an empty list gives
         * an empty result list.
         */
        fun submitStats(
            status: StatsStatus,
            statsList: List<Stat>,
        ): List<Stats.SubmitStatResult> = mutableListOf<Stats.SubmitStatResult>().apply {
            for (stat in statsList) {
                add(
                    submitStat(
                        status = status,
                        statItem = toStatItem(stat),
                    ),
                )
            }
        }

        // A stat without timestamp, or one younger than the retention period, is still valid
        fun isFresh(stat: Stat): Boolean = stat.timestamp == 0L || elapsedRealtime() < stat.timestamp + retention

        fun toStatItem(stat: Stat): StatItem = StatItem(stat.name, stat.value)

        /**
         * The value is turned into a string and the stat's uniqueKey goes along, unlike
         * toStatItem, which keeps only name and value.
         */
        fun toClStatItem(stat: Stat): com.netflix.cl.model.game.StatItem = com.netflix.cl.model.game.StatItem(
            stat.name,
            stat.uniqueKey,
            "${stat.value}",
        )

        fun randomId(): String = UUID.randomUUID().toString()

        fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

        /**
         * The timestamp is elapsed time since boot, the clock isFresh reads; example: stamped at
         * 1,000 ms, the stat stays fresh until elapsedRealtime reaches 21,601,000.
         */
        fun newStat(statItem: StatItem, profileGuid: String) = Stat(
            randomId(),
            profileGuid,
            statItem.name,
            statItem.value,
            elapsedRealtime(),
        )

        fun submitAggregated(
            status: StatsStatus,
            aggregatedStat: AggregatedStat? = null,
        ): Stats.AggregatedStatResult = Stats.AggregatedStatResult(status, aggregatedStat)

        fun submitRecord(status: StatsStatus, stat: Stat, aggregated: AggregatedStat?): Stats.SubmitStatResult = Stats.SubmitStatResult(status, toStatItem(stat), aggregated)
    }
}
