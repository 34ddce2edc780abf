/*
 * Owns the encrypted stats database. Construction deletes the file when no key exists, builds the
 * encrypted Room database, then blocks on the IO dispatcher to pass every stored stat to the
 * optional StatReporter. Later inserts report the current rows before writing. The remaining
 * methods forward reads, deletes and retry bookkeeping to the DAO.
 */
package com.netflix.nfgsdk.internal.stats.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.stats.StatsRetention
import com.netflix.nfgsdk.internal.stats.logging.StatReporter
import com.netflix.nfgsdk.internal.storage.encryption.EncryptedDatabaseFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal class StatsDatabaseManager(
    private val context: Context,
    private val listener: StatReporter?
) {

    private val databaseName = "stats_db"

    private val keyName = "stats_encryption_key"
    private val keyManager = EncryptedDatabaseFactory(context, keyName)

    /**
     * Without the key the existing encrypted file cannot be opened, so it is deleted. The delete
     * completes before the database is built.
     */
    init {
        if (!keyManager.hasKey()) {
            Log.w(LOG_TAG, "Database key not found. Clear stats database.")
            context.deleteDatabase(databaseName)
        }
    }

    // The key manager sets up encryption on the builder
    private val database: StatsDatabase = Room.databaseBuilder(
        context, StatsDatabase::class.java, databaseName
    )
        .let { keyManager.applyEncryption(it).build() }

    private val statDao = database.statsDao()

    /**
     * Kotlin runs initialisers in declaration order, so this block runs after statDao is set.
     * runBlocking holds the constructing thread until the summary has been delivered.
     */
    init {
        runBlocking(Dispatchers.IO) {
            loadStats()
        }
    }

    /**
     * A null profileGuid summarises every row; otherwise only that profile's rows are summarised.
     * The query runs even when there is no listener.
     */
    private fun loadStats(profileGuid: String? = null) {
        val stats = if (profileGuid != null) statDao.getStatsByProfileGuid(profileGuid) else statDao.getAllStats()
        listener?.summarizeStats(stats)
    }

    /**
     * The summary is taken before the write, so the new stat is not part of it.
     */
    fun insert(stat: Stat) {
        loadStats(stat.profileGuid)
        statDao.insertStat(stat)
    }

    fun insertAll(statList: List<Stat>) {
        loadStats()
        statList.forEach { statDao.insertStat(it) }
    }

    fun update(stat: Stat) {
        statDao.insertStat(stat)
    }

    fun getStatsForProfile(profileGuid: String) =
        statDao.getStatsByProfileGuid(profileGuid, DEFAULT_SUBMIT_BATCH_SIZE)

    fun findStatsByProfile(profileGuid: String) = statDao.getStatsByProfileGuid(profileGuid)

    fun getUniqueKeys() = statDao.getAllStats().map { it.uniqueKey }

    fun getProfileGuids() = statDao.getProfileGuids()

    fun delete(stat: Stat) = statDao.deleteStat(stat)

    fun deleteAll(stats: List<Stat>) = statDao.deleteStats(stats)

    /**
     * A stat whose firstSyncTimestamp is 0 gets the value of StatsRetention.elapsedRealtime()
     * stored; a stat that already has one keeps it. The passed object's retries is incremented
     * too, so a count of 2 becomes 3 in both the object and the row.
     */
    fun markForRetry(stat: Stat) {
        val value =
            if (stat.firstSyncTimestamp == 0L) {
                StatsRetention.elapsedRealtime()
            } else {
                stat.firstSyncTimestamp
            }
        stat.retries++
        statDao.updateStat(stat.uniqueKey, stat.retries, value)
    }

    companion object {
        private const val LOG_TAG = "nf_StatsDatabaseManager"
        private const val DEFAULT_SUBMIT_BATCH_SIZE = 25
    }
}
