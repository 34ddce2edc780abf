/*
 * Room DAO for stats_table. Writes replace any row that has the same unique_key, and updateValue
 * changes only the retry bookkeeping. Reads return all rows, one profile's rows, a profile's
 * oldest rows up to a limit, or just the keys.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
internal interface StatDao {

    /**
     * Always returns 1, the single row handed to insertAll, not a count reported by Room.
     */
    fun insert(stat: Stat): Int {
        insertAll(listOf(stat))
        return 1
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(stats: List<Stat>)

    @Update
    fun update(stat: Stat)

    @Query("UPDATE stats_table SET retries = :retries, first_sync_timestamp = :value WHERE unique_key = :uniqueKey")
    fun updateValue(uniqueKey: String, retries: Int, value: Long)

    @Query("SELECT * FROM stats_table")
    fun getAll(): List<Stat>

    @Query("SELECT * FROM stats_table WHERE profile_guid = :userProfileGuid")
    fun getByProfile(userProfileGuid: String): List<Stat>

    @Query("SELECT * FROM stats_table WHERE profile_guid = :userProfileGuid ORDER BY timestamp ASC LIMIT :count")
    fun getByProfileLimit(userProfileGuid: String, count: Int): List<Stat>

    @Query("SELECT unique_key FROM stats_table")
    fun getUniqueKeys(): List<String>
}
