/*
 * A stat's name with its aggregated Long value, as Stats results return it.
 */
package com.netflix.android.api.stats

data class AggregatedStat(val name: String, val value: Long)
