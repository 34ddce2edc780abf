/*
 * Stats operations recorded by the stat events, logged by their constant names.
 */
package com.netflix.cl.model.game;

public enum StatsService
{
    fetchAggregatedStat,
    submitStat,
    submitStatNow;
}
