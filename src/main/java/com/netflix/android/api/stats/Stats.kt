/*
 * Both StatItem and AggregatedStat pair a name with a Long. submitStat has no callback, so its
 * outcome never reaches the caller. Only submitStatNow and getAggregatedStat answer, each with a
 * StatsStatus and a nullable aggregate.
 */
package com.netflix.android.api.stats

/**
 * Game stats of the current profile: submitStat queues a value, submitStatNow sends it at once
 * and answers with the aggregate, getAggregatedStat reads the aggregate.
 */
interface Stats {
    /**
     * A data class, so results compare by value; AggregatedStatResult is a plain class and
     * compares by identity.
     */
    data class SubmitStatResult(
        @JvmField val status: StatsStatus,
        @JvmField val submittedStat: StatItem,
        @JvmField val aggregatedStat: AggregatedStat?
    )

    class AggregatedStatResult(@JvmField val status: StatsStatus, @JvmField val aggregatedStat: AggregatedStat?)

    interface SubmitStatCallback {
        fun onResult(submitStatResult: Stats.SubmitStatResult)
    }

    interface AggregatedStatCallback {
        fun onResult(aggregatedStatResult: Stats.AggregatedStatResult)
    }

    fun submitStat(statItem: StatItem)

    fun submitStatNow(statItem: StatItem, callback: Stats.SubmitStatCallback)

    fun getAggregatedStat(statName: String, callback: Stats.AggregatedStatCallback)
}
