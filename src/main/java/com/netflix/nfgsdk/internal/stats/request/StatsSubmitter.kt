/*
 * Sends pending stats and returns their submit results. Failures are signalled by StatsException
 * and interruption by InterruptedException.
 */
package com.netflix.nfgsdk.internal.stats.request

import com.netflix.android.api.stats.Stats
import com.netflix.nfgsdk.internal.stats.StatsException

internal interface StatsSubmitter {
    @Throws(StatsException::class, InterruptedException::class)
    fun submitStats(): List<Stats.SubmitStatResult>
}
