package com.netflix.nfgsdk.internal.stats

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.HandlerThread
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.Stats.AggregatedStatCallback
import com.netflix.android.api.stats.Stats.AggregatedStatResult
import com.netflix.android.api.stats.Stats.SubmitStatCallback
import com.netflix.android.api.stats.Stats.SubmitStatResult
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.InitializationListener
import com.netflix.mediaclient.service.logging.LoggingManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.DebugSettings
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.db.StatsDatabaseManager
import com.netflix.nfgsdk.internal.stats.logging.StatReporter
import com.netflix.nfgsdk.internal.stats.network.AggregatedStatFetcher
import com.netflix.nfgsdk.internal.stats.network.WorkflowHolder
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implementation of the stats API.
 *
 * @param [netflixSdk] The platform the library is running within.
 * @param [statsCl] The telemetry stats recorder.
 * @param [timeoutMs] The default timeout in ms before timing out and calling an async callback for
 *   #submitStatNow and #getAggregatedStat
 * @param [getAggregatedStatValueProvider] A generator for an aggregator that uses the given user agent
 */
class NetflixStats private constructor(
    private val statsCl: StatReporter,
    netflixSdk: NetflixSdkImpl,
    private val timeoutMs: Long,
    private val getAggregatedStatValueProvider: (UserAgent) -> AggregatedStatFetcher
) : Stats, ExceptionReportingHandler.ExceptionHandler {

    internal var userAgent: UserAgent? = null

    internal lateinit var userStatusListener: UserStatusListener

    private val queuedCallbacks = ConcurrentHashMap<String, QueuedCallback>()

    private val executor = Executors.newSingleThreadExecutor()

    private val statsDb: StatsDatabaseManager

    // Sends stats and fetches aggregated stats on a dedicated thread.
    private val handler: ExceptionReportingHandler

    /** Constructor that sets defaults. Passes in an [AggregatedStatFetcher]. */
    constructor(statsCl: StatReporter, netflixSdk: NetflixSdkImpl)
        : this(
        statsCl,
        netflixSdk,
        30000L,
        { agent -> AggregatedStatFetcher(agent) }
    )

    private data class QueuedCallback(
        val callback: WeakReference<SubmitStatCallback>,
        val stat: Stat,
        val timerTask: TimerTask
    )

    private fun cleanupStatsFromOldAccount() {
        Log.i(TAG, "cleanupStatsFromOldAccount")
        // Only stats whose profile guid belongs to the signed-in account survive; with no profiles
        // known, nothing is deleted.
        val profileGuids = LinkedHashSet<String>()
        userAgent?.allProfiles?.let {
            for (profile in it.filterNotNull()) {
                profileGuids.add(profile.profileGuid)
            }
            executor.submit { deleteStatsForOtherProfiles(profileGuids) }
        }
    }

    /**
     * Notifies callbacks and deletes the Stat from the db.
     */
    internal fun finishSubmitStat(
        statsStatus: StatsStatus,
        stat: Stat,
        aggregatedStat: AggregatedStat? = null
    ) {
        // A zero delete count means another path (timer, batch result, cleanup) already finished
        // this stat, so returning here keeps its callback from being invoked twice and its status
        // from being recorded twice.
        if (statsDb.delete(stat) == 0) {
            // The entry has already been deleted.
            Log.i(TAG, "finishSubmitStat done. $stat entry not found. ")
            return
        }

        Log.i(TAG, "finishSubmitStat: $stat deleted")

        // Only stats from submitStatNow have an entry here; a null entry also means the stat was
        // queued by submitStat, which is reported to the recorder with isNow false.
        val queuedCallback = queuedCallbacks.remove(stat.uniqueKey)
        // There could have been a timeout that already cancelled out the timer.
        queuedCallback?.timerTask?.cancel()

        logAndInvokeCallbacks(
            statsStatus,
            stat,
            queuedCallback != null,
            queuedCallback?.callback?.get(),
            aggregatedStat)
    }

    /**
     * Logs the result of a submitted stat, invokes its callback, if any, on the main thread and
     * records the status.
     */
    private fun logAndInvokeCallbacks(
        statsStatus: StatsStatus,
        stat: Stat,
        isNow: Boolean,
        callback: SubmitStatCallback?,
        aggregatedStat: AggregatedStat?
    ) {
        Log.i(TAG, "logAndInvokeCallbacks $stat")
        if (callback != null) {
            val result = StatsRetention.submitRecord(statsStatus, stat, aggregatedStat)

            // Dispatch the callback to the main thread.
            MainScope().launch {
                Log.i(
                    TAG,
                    "Callback result for statItem(${result.submittedStat.name}, " +
                        "${result.submittedStat.value}) is ${result.status.name}"
                )
                callback.onResult(result)
            }
        } else {
            // Without a callback, failures are only logged.
            if (statsStatus != StatsStatus.OK) {
                Log.e(
                    TAG,
                    "submitStat(\"${stat.name}\", ${stat.value}) failed with status $statsStatus"
                )
            }
        }

        statsCl.completeSubmitStat(stat, statsStatus.name, isNow)
    }

    /** Calls callbacks with the failed stat status and removes their stats from the db. */
    private fun cleanupPendingCallbacks(statsStatus: StatsStatus) {
        Log.i(TAG, "cleanupPendingCallbacks start")
        val statsToDelete = ArrayList<Stat>()
        // Each timer is cancelled before its callback is invoked so the timeout path cannot report
        // the same stat a second time.
        for (queuedCallback in queuedCallbacks.values) {
            val stat = queuedCallback.stat
            Log.i(TAG, "Early return callback for $stat")

            // Cancel first so it doesn't return for Timeout first.
            queuedCallback.timerTask.cancel()

            logAndInvokeCallbacks(
                statsStatus, stat, true, queuedCallback.callback.get(), null)

            // Remove stat
            statsToDelete.add(stat)
        }

        // The map is cleared before the deletes run on the executor, so a late timer or batch
        // result finds no entry and does not invoke the callback again.
        queuedCallbacks.clear()
        // Deletion runs on the stats executor so it is ordered after any inserts that were
        // submitted earlier.
        executor.submit { deleteStats(statsToDelete) }
        Log.i(TAG, "cleanupPendingCallbacks end")
    }

    /**
     * Calls the callback with the final result then cleans up associated WeakReference and Timer.
     */
    private fun fetchAggregatedStat(
        statName: String,
        weakAggregatedStatCallback: WeakReference<AggregatedStatCallback>,
        timer: Timer,
        timerTask: TimerTask
    ) {
        Log.i(TAG, "getAggregatedStat start")
        // Notify an error result if aggregation throws.
        var statResult = try {
            // The user agent is set before any profile guid can be non-null, and getAggregatedStat
            // only posts this after checking a current profile, so the assertion holds on that
            // path.
            getAggregatedStatValueProvider(userAgent!!).fetch(statName)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to fetch aggregated Stat $statName", e)
            val statsStatus = StatsStatus.ERROR_UNKNOWN
            handleException(statsStatus, e)
            StatsRetention.submitAggregated(statsStatus)
        }
        timer.cancel()
        // The timeout task can no longer be cancelled once it has run: the caller then had
        // ERROR_TIMED_OUT and that completion is recorded, so this late result is dropped.
        if (!timerTask.cancel()) return
        val callback = weakAggregatedStatCallback.get()
        if (callback != null) generateReport(callback, statResult)
        weakAggregatedStatCallback.clear()
        statsCl.completeStat(statName, statResult.status.name)
        Log.i(TAG, "getAggregatedStat end")
    }

    /**
     * Writes the stat to the database.
     */
    private fun writeStatToDb(stat: Stat) {
        statsDb.insert(stat)
        Log.i(TAG, "writeStatToDb $stat")
    }

    /**
     * Invokes a callback for getAggregatedStat() on the main thread.
     */
    private fun generateReport(
        callback: AggregatedStatCallback,
        aggregatedStatResult: AggregatedStatResult
    ) {
        MainScope().launch { callback.onResult(aggregatedStatResult) }
    }

    /**
     * Sends the stats of the given profile to the backend in batches and triggers callbacks,
     * as long as that profile stays the current one.
     */
    private fun sendStats(callerProfileGuid: String) {
        Log.i(TAG, "sendStats start callerGuid=" + callerProfileGuid + ", " + "currentProfileGuid=" +
                userAgent?.currentProfileGuid)

        var statBatch: List<Stat> = statsDb.getStatsForProfile(callerProfileGuid)
        // The loop stops as soon as the current profile differs from the caller's, so stats of a
        // previous profile stay in the database until that profile is current again or they are
        // deleted on login cleanup.
        while (userAgent?.currentProfileGuid == callerProfileGuid && !statBatch.isEmpty()) {
            try {
                Log.i(TAG, "sendStats loop batch size: ${statBatch.size}")
                val results: List<SubmitStatResult> = WorkflowHolder.create(
                    userAgent!!, statBatch, callerProfileGuid).submitStats()

                // Results correspond 1-1 with sent stats
                results.mapIndexed { index, item ->
                    var finalResult = item

                    // The profile may have changed while the request was in flight.
                    val status: StatsStatus = this.checkProfileStatus(
                        statBatch.get(index).profileGuid)

                    if (status != StatsStatus.OK) {
                        finalResult = finalResult.copy(status = status)
                    }

                    finalResult
                }.forEachIndexed { index, submitStatResult ->
                    // Trigger callbacks and delete written stats from database
                    finishSubmitStat(submitStatResult.status,
                                     statBatch.get(index),
                                     submitStatResult.aggregatedStat)
                }
            } catch (e: Exception) {
                Log.i(TAG, "StatsException $e")
                val status = when (e) {
                    is StatsException -> e.status
                    else -> StatsStatus.ERROR_INTERNAL
                }

                // Stats with a waiting callback are always finished so the caller gets an answer,
                // even for network errors that would otherwise leave the stat stored for a later
                // send.
                for (stat in statBatch) {
                    when {
                        // If Stat actually has a callback associated with it, allow it to be called
                        queuedCallbacks[stat.uniqueKey] != null ->
                            finishSubmitStat(status, stat, null)
                        // Retryable stats stay in the database while the service is unavailable.
                        status == StatsStatus.ERROR_UNAVAILABLE &&
                                StatsRetention.isFresh(stat) ->
                            statsDb.markForRetry(stat)
                        // Network failures keep the stat stored; the network callback reschedules
                        // sending when connectivity returns.
                        status == StatsStatus.ERROR_NETWORK -> {
                            // don't delete.
                        }
                        else -> finishSubmitStat(status, stat, null)
                    }
                }

                // Network errors are expected while offline, so they are not reported as handled
                // exceptions.
                if (status != StatsStatus.ERROR_NETWORK) {
                    handleException(status, e)
                }
                // After a failed batch the loop ends rather than retrying at once, which avoids a
                // tight retry loop against a failing backend.
                break
            }

            // Finished stats were deleted by finishSubmitStat, so re-reading the profile's stats
            // yields the next batch; a stat that is neither deleted nor failed would be read again
            // on the next pass.
            statBatch = statsDb.getStatsForProfile(callerProfileGuid)
        }
        Log.i(TAG, "sendStats end")
    }

    private fun deleteStatsForOtherProfiles(profileGuids: Set<String>) {
        val allProfileGuids = statsDb.getProfileGuids()
        val statsToDelete = ArrayList<Stat>()
        for (guid in allProfileGuids) {
            if (!profileGuids.contains(guid)) {
                val statList = statsDb.findStatsByProfile(guid)
                Log.i(TAG, "Deleting ${statList.size} stat entries for profile $guid")
                statsToDelete.addAll(statList)
            }
        }
        if (!statsToDelete.isEmpty()) {
            statsDb.deleteAll(statsToDelete)
            Log.i(TAG, "cleanupStatsFromOldAccount: deleted ${statsToDelete.size} stats")
        } else {
            Log.i(TAG, "cleanupStatsFromOldAccount: nothing to delete")
        }
        statsToDelete.forEach {
            statsCl.completeSubmitStat(
                it,
                StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED.name,
                flush = false
            )
        }
    }

    private fun deleteStats(statsToDelete: List<Stat>) {
        for (stat in statsToDelete) {
            Log.i(TAG, "cleanupPendingCallbacks: $stat deleted")
            statsDb.delete(stat)
        }
    }

    private fun checkProfileStatus(expectedProfileGuid: String?): StatsStatus =
        if (userAgent == null) {
            StatsStatus.ERROR_PLATFORM_NOT_INITIALIZED
        } else if (userAgent!!.currentProfileGuid == null) {
            StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED
        } else if (expectedProfileGuid != null
            && userAgent!!.currentProfileGuid != expectedProfileGuid) {
            StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        } else StatsStatus.OK

    private fun addUserStatusListener() {
        userStatusListener = object : UserStatusListener {
            override fun onLogin() {
                Log.i(TAG, "onLogin")
                cleanupStatsFromOldAccount()
            }

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                Log.i(TAG, "onLogout")

                // Removes queued callbacks and their stats and invokes the callbacks with an error.
                cleanupPendingCallbacks(StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED)
            }

            override fun onProfileChange(success: Boolean) {
                Log.i(TAG, "onProfileChange $success")

                if (!success) {
                    return
                }

                cleanupPendingCallbacks(StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH)
            }
        }

        userAgent!!.addListener(userStatusListener)
    }

    private fun enqueueStat(stat: Stat, profileGuidTag: String) {
        writeStatToDb(stat)

        scheduleSendStats(profileGuidTag)
    }

    private fun scheduleSendStats(profileGuidTag: String) {
        // The profile guid is used as the message token, so at most one send per profile is
        // pending in the handler queue.
        handler.removeCallbacksAndMessages(profileGuidTag)

        // An uptime of 0 is already in the past, so the send runs as soon as the handler thread
        // reaches it.
        handler.postAtTime(
            { sendStats(profileGuidTag) },
            profileGuidTag, 0)

    }

    override fun handleException(errorStatus: StatsStatus, e: Exception) {
        Log.e(TAG, "handleException $errorStatus, $e")
        if (DebugSettings.DEBUG_ENABLED) e.printStackTrace()
        LoggingManager.logHandledException(e)
        statsCl.logError(errorStatus, e)
    }

    override fun getAggregatedStat(statName: String,
        callback: AggregatedStatCallback
    ) {
        statsCl.startStat(statName)

        // Without a current profile the request is answered immediately with the status from
        // checkProfileStatus, and no timer or handler work is started.
        if (userAgent?.currentProfileGuid == null) {
            val statsStatus = checkProfileStatus(null)
            val result: AggregatedStatResult = StatsRetention.submitAggregated(statsStatus)

            MainScope().launch {
                callback.onResult(result)
            }

            statsCl.completeStat(statName, statsStatus.name)
            return
        }

        val weakAggregatedStatCallback: WeakReference<AggregatedStatCallback> = WeakReference(
            callback)

        val timerTask = object : TimerTask() {
            override fun run() {
                val status = StatsStatus.ERROR_TIMED_OUT

                weakAggregatedStatCallback.get()?.let {
                    generateReport(it, StatsRetention
                        .submitAggregated(status))
                }

                statsCl.completeStat(statName, status.name)
            }
        }

        val timer = Timer()
        // If fetching takes longer than timeoutMs, the caller receives ERROR_TIMED_OUT and the
        // later real result is dropped, as the fetch can then no longer cancel this task.
        timer.schedule(timerTask, timeoutMs)

        // Flush the queue so the aggregated stat includes the pending stats. A failure here must
        // not keep the aggregated stat from being fetched.
        try {
            scheduleSendStats(userAgent?.currentProfileGuid!!)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to flush stats queue before fetching aggregated stat $statName", e)
            // don't entirely abort.
        }

        // Posted after scheduleSendStats on the same handler, so the pending stats are sent before
        // aggregation runs.
        handler.post {
            fetchAggregatedStat(statName, weakAggregatedStatCallback, timer, timerTask)
        }
    }

    override fun submitStat(statItem: StatItem) {
        Log.i(TAG, "submitStat(\"${statItem.name}\", ${statItem.value})")

        val profileGuidTag: String? = userAgent?.currentProfileGuid
        // With no profile the stat is tagged with the literal "null" only so it can be recorded
        // and reported; it is never written to the database.
        val stat = StatsRetention.newStat(statItem, profileGuidTag ?: "null")
        statsCl.startSubmitStat(stat, false)

        // Without a profile the stat is reported as failed at once and never written to the
        // database.
        if (profileGuidTag == null) {
            logAndInvokeCallbacks(checkProfileStatus(null), stat, false, null, null)
            return
        }

        // Stats are written and sent in the order in which they are submitted to the executor.
        executor.submit { enqueueStat(stat, profileGuidTag) }
    }

    override fun submitStatNow(statItem: StatItem, callback: SubmitStatCallback) {
        Log.i(TAG, "submitStatNow(\"${statItem.name}\", ${statItem.value})")

        val profileGuidTag: String? = userAgent?.currentProfileGuid
        val stat = StatsRetention.newStat(statItem, profileGuidTag ?: "null")
        statsCl.startSubmitStat(stat, true)

        if (profileGuidTag == null) {
            logAndInvokeCallbacks(checkProfileStatus(null), stat, true, callback, null)
            return
        }

        val requestUuid = stat.uniqueKey
        // On timeout, invoke the callback with a timeout status.
        val timerTask = object : TimerTask() {
            override fun run() {
                Log.i(TAG, "Callback timer timed out")
                // The callback is invoked either from here or from #finishSubmitStat, not both.
                val queuedCallback = queuedCallbacks[requestUuid]
                if (queuedCallback != null) {
                    finishSubmitStat(StatsStatus.ERROR_TIMED_OUT,
                        queuedCallback.stat)
                }
            }
        }

        val timer = Timer("callbackTimer")
        // For example, with the default of 30000 ms the callback gets ERROR_TIMED_OUT after 30
        // seconds if the stat was not finished by then.
        timer.schedule(timerTask, timeoutMs)

        // The callback is held weakly, so a caller that is garbage-collected before the result
        // simply receives nothing.
        queuedCallbacks[stat.uniqueKey] =
            QueuedCallback(WeakReference(callback), stat, timerTask)
        Log.i(TAG, "Adding queued callback for requestUuid ${stat.uniqueKey}")

        // Stats are written and sent in the order in which they are submitted to the executor.
        executor.submit { enqueueStat(stat, profileGuidTag) }
    }

    companion object {
        private const val TAG = "nf_stats"
    }

    /**
     * Sends pending stats of the current profile whenever a network becomes available.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    init {
        val callback = object : InitializationListener {
            override fun onInitializationFailed(status: Status) {
                Log.e(TAG, "onInitializationFailed " + status)
            }

            override fun onInitialized(agent: UserAgent) {
                // The agent must be set before the listener is added, because
                // addUserStatusListener dereferences it with an assertion.
                this@NetflixStats.userAgent = agent
                Log.i(TAG, "onInitialized")
                addUserStatusListener()
            }
        }

        val sdk = netflixSdk
        statsDb = StatsDatabaseManager(sdk.gameAppContext.applicationContext, statsCl)
        sdk.netflixPlatform.addInitializationListener(callback)

        val statHandler = HandlerThread("nf_StatsNetworkHandler")
        statHandler.start()
        val looper = statHandler.looper
        handler = ExceptionReportingHandler(looper, this)
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.i(TAG, "NetworkCallback onAvailable")
                // Only the current profile is flushed; stats left from other profiles wait until
                // that profile is current.
                userAgent?.currentProfileGuid?.let {
                    scheduleSendStats(it)
                }
            }
        }

        // Only internet-capable Wi-Fi or cellular networks trigger a resend.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val cm = sdk.gameAppContext.applicationContext
            .getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        cm.registerNetworkCallback(request, networkCallback)
    }
}
