/*
 * An exception carrying a StatsStatus alongside its message and cause, exposed read-only through
 * status.
 */
package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.StatsStatus

internal class StatsException internal constructor(
    private val statusValue: StatsStatus,
    message: String,
    cause: Throwable?,
) : Exception(message, cause) {
    val status: StatsStatus get() = statusValue
}
