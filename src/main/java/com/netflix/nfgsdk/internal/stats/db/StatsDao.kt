/*
 * Declares the storage operations for Stat rows, which are addressed by uniqueKey and grouped by
 * profile GUID.
 */
package com.netflix.nfgsdk.internal.stats.db

/**
 * Stats rows, oldest first by timestamp. Implemented by StatsDao_Impl.
 */
interface StatsDao {
    fun insertStat(stat: Stat)

    fun updateStat(uniqueKey: String, retries: Int, firstSyncTimestamp: Long)

    fun deleteStat(stat: Stat): Int

    fun deleteStats(stats: List<Stat>)

    fun getAllStats(): List<Stat>

    fun getStatsByProfileGuid(profileGuid: String): List<Stat>

    /**
     * The limited form caps how many rows come back for the profile.
     */
    fun getStatsByProfileGuid(profileGuid: String, limit: Int): List<Stat>

    fun getProfileGuids(): List<String>
}
