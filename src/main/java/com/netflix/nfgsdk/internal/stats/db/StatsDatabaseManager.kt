package com.netflix.nfgsdk.internal.stats.db

import android.content.Context
import androidx.room.Room
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.security.database.DatabaseKeyManager
import com.netflix.nfgsdk.internal.stats.StatsHelper
import com.netflix.nfgsdk.internal.stats.listener.StatsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class StatsDatabaseManager(
    private val context: Context,
    private val listener: StatsListener?
) {

    private val databaseName = "stats_db"

    private val keyName = "stats_encryption_key"
    private val keyManager = DatabaseKeyManager(context, keyName)

    /**
     * Without the key the existing encrypted file cannot be opened, so it is deleted. The delete
     * runs asynchronously and is not awaited before the database is built.
     */
    init {
        if (!keyManager.hasKey()) {
            Log.w(LOG_TAG, "Database key not found. Clear stats database.")
            CoroutineScope(Dispatchers.IO).launch { context.deleteDatabase(databaseName) }
        }
    }

    // The key manager sets up encryption on the builder
    private val database: StatsDatabase = Room.databaseBuilder(
        context, StatsDatabase::class.java, databaseName
    )
        .let { keyManager.applyEncryption(it).build() }

    private val statDao = database.statDao()

    init {
        // Blocks construction until the initial load has been delivered to the listener.
        runBlocking(Dispatchers.IO) {
            loadStats()
        }
    }

    private fun loadStats(profileGuid: String? = null) {
        val stats = if (profileGuid != null) statDao.getByProfile(profileGuid) else statDao.getAll()
        listener?.onStatsLoaded(stats)
    }

    /**
     * The listener sees the profile's stats as they were before this insert.
     */
    fun insert(stat: Stat): Int {
        loadStats(stat.profileGuid)
        return statDao.insert(stat)
    }

    fun insertAll(statList: List<Stat>) {
        loadStats()
        statDao.insertAll(statList)
    }

    fun update(stat: Stat) {
        statDao.update(stat)
    }

    fun getLimitedByProfile(profileGuid: String) =
        statDao.getByProfileLimit(profileGuid, DEFAULT_SUBMIT_BATCH_SIZE)

    fun getByProfile(profileGuid: String) = statDao.getByProfile(profileGuid)

    fun getUniqueKeys() = statDao.getUniqueKeys()

    /**
     * Keeps the time of the first failed sync: 0 means none is recorded yet, so the current time
     * is stored. Later retries only bump the count. This also changes the caller's retries.
     */
    fun recordRetry(stat: Stat) {
        val value =
            if (stat.firstSyncTimestamp == 0L) {
                StatsHelper.currentTimestamp()
            } else {
                stat.firstSyncTimestamp
            }
        stat.retries++
        statDao.updateValue(stat.uniqueKey, stat.retries, value)
    }

    companion object {
        private const val LOG_TAG = "nf_StatsDatabaseManager"
        /**
         * Maximum stats per submission batch.
         */
        private const val DEFAULT_SUBMIT_BATCH_SIZE = 25
    }
}
