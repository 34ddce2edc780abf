/*
 * One named Long value that the game submits through Stats.
 */
package com.netflix.android.api.stats

data class StatItem(val name: String, val value: Long)
