/*
 * Serves leaderboard queries: each public fetch checks the name and the platform state, runs a
 * loader or request object on a background coroutine, and hands the outcome to the caller's
 * callback on the main thread. A fetch logs a start event to the listener, launches in an IO
 * scope, and finishes through one of three deliver helpers, which log the end event with the final
 * status and then invoke the callback. The only shared state is the user agent, which is set when
 * the platform's initialization listener fires; until then, validation reports the platform as not
 * initialized. Exceptions are mapped to a status and logged unless they are a sign-out
 * cancellation, and the callback then receives a null payload with that status.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.InitializationListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.DebugSettings
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.leaderboard.events.LeaderboardListener
import com.netflix.nfgsdk.internal.leaderboard.loader.EntriesLoader
import com.netflix.nfgsdk.internal.leaderboard.loader.LeaderboardErrors.ErrorMapper
import com.netflix.nfgsdk.internal.leaderboard.loader.LeaderboardLoader
import com.netflix.nfgsdk.internal.leaderboard.request.RequestCurrentPlayerEntry
import com.netflix.nfgsdk.internal.leaderboard.request.RequestLeaderboardEntries
import com.netflix.nfgsdk.internal.leaderboard.request.RequestLeaderboardInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaderboardsImpl(
    private val leaderboardCl: LeaderboardListener,
    netflixSdk: NetflixSdkImpl,
) : Leaderboards {

    /**
     * The supervisor job keeps a failing fetch from cancelling the scope or its sibling fetches,
     * and Dispatchers.IO runs the blocking loader calls off the main thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Reading this before it is assigned throws, so validate checks isInitialized before any fetch
     * touches it.
     */
    lateinit var userAgent: UserAgent

    init {
        // Registering here means the user agent can arrive after construction. If initialization
        // fails, the agent is never set, and every fetch then returns
        // ERROR_PLATFORM_NOT_INITIALIZED.
        netflixSdk.netflixPlatform.addInitializationListener(object : InitializationListener {
                override fun onInitializationFailed(status: Status) {
                    Log.error(
                        TAG,
                        "onInitializationFailed $status"
                    )
                }

                override fun onInitialized(agent: UserAgent) {
                    // The agent must be assigned before registerUserStatusListener runs, because
                    // that method dereferences it.
                    this@LeaderboardsImpl.userAgent = agent
                    Log.debug(TAG, "onInitialized")
                    registerUserStatusListener()
                }
            })
    }

    /**
     * Checks run in a fixed order, so the first failing check decides the status. For example, an
     * empty name on an uninitialized platform yields ERROR_VALIDATION, not
     * ERROR_PLATFORM_NOT_INITIALIZED. OK needs a non-empty name, an assigned agent and a selected
     * profile.
     */
    private fun validate(leaderboardName: String): LeaderboardStatus {
        if (StringUtils.isEmpty(leaderboardName)) {
            return LeaderboardStatus.ERROR_VALIDATION
        }
        return if (!this::userAgent.isInitialized) {
            LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
        } else if (userAgent.currentProfileGuid == null) {
            LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
        } else {
            LeaderboardStatus.OK
        }
    }

    private fun logError(status: LeaderboardStatus, message: String, e: Throwable) {
        // A cancellation carrying exactly the message "user signed out" is not reported as an
        // error. The caller's callback still receives the mapped status.
        if (e is CancellationException && "user signed out" == e.message) {
            return
        }
        // The message passed by callers is the command followed by the leaderboard name, and the
        // original exception is kept as the cause.
        val error: Throwable = LeaderboardException(message, e)
        if (DebugSettings.DEBUG_ENABLED) {
            error.printStackTrace()
        }
        leaderboardCl.logError(status, error)
    }

    private suspend fun deliverEntries(
        command: LeaderboardService,
        leaderboardName: String,
        callback: Leaderboards.LeaderboardEntriesCallback,
        status: LeaderboardStatus,
        page: LeaderboardPage?
    ) {
        // NonCancellable lets the end log and the callback run even when the coroutine is already
        // cancelled, for example when the catch block is handling a cancellation. Without it,
        // withContext in a cancelled coroutine would throw at once and the caller would never hear
        // back.
        withContext(NonCancellable) {
            leaderboardCl.logEnd(command, leaderboardName, status.name)
            // The callback is invoked on the main thread, so game code may touch UI state inside
            // it.
            withContext(Dispatchers.Main) {
                callback.onResult(Leaderboards.LeaderboardEntriesResult(page, status))
            }
        }
    }

    /**
     * Same pattern as deliverEntries, but it wraps a single entry in a LeaderboardEntryResult.
     */
    private suspend fun deliverEntry(
        command: LeaderboardService,
        leaderboardName: String,
        callback: Leaderboards.LeaderboardEntryCallback,
        status: LeaderboardStatus,
        entry: LeaderboardEntry?
    ) {
        withContext(NonCancellable) {
            leaderboardCl.logEnd(command, leaderboardName, status.name)
            withContext(Dispatchers.Main) {
                callback.onResult(Leaderboards.LeaderboardEntryResult(entry, status))
            }
        }
    }

    /**
     * Unlike the other two helpers, this one takes the callback before the leaderboard name, so
     * check argument order when calling it.
     */
    private suspend fun deliverInfo(
        command: LeaderboardService,
        callback: Leaderboards.LeaderboardInfoCallback,
        leaderboardName: String,
        status: LeaderboardStatus,
        info: LeaderboardInfo?
    ) {
        withContext(NonCancellable) {
            leaderboardCl.logEnd(command, leaderboardName, status.name)
            withContext(Dispatchers.Main) {
                callback.onResult(Leaderboards.LeaderboardInfoResult(info, status))
            }
        }
    }

    /**
     * The added listener ignores login, logout and profile-change events. Each onInitialized call
     * adds another one.
     */
    private fun registerUserStatusListener() {
        userAgent.addListener(NoOpUserStatusListener())
    }

    /**
     * Fetches a leaderboard entry for the current user.
     * @param leaderboardName The id of the leaderboard to fetch
     * @param entryCallback The callback to be invoked with result
     */
    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        entryCallback: Leaderboards.LeaderboardEntryCallback
    ) {
        // The command value tags both the start and end log events, so the listener can pair them.
        val command: LeaderboardService = LeaderboardService.fetchUser
        leaderboardCl.logStart(command, leaderboardName)
        // The method returns as soon as the coroutine is launched; the result arrives only through
        // entryCallback.
        coroutineScope.launch {
            try {
                // Validation failures are delivered as a status with a null entry and no exception
                // is logged.
                val status = validate(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverEntry(command, leaderboardName, entryCallback, status, null)
                    return@launch
                }
                val response =
                    RequestCurrentPlayerEntry(leaderboardName, userAgent).loadEntry()
                deliverEntry(
                    command,
                    leaderboardName,
                    entryCallback,
                    response.status,
                    response.leaderboardEntry
                )
            } catch (e: Exception) {
                // Catching Exception also catches cancellation, so even a cancelled fetch reports
                // a mapped status to the callback.
                val status: LeaderboardStatus = ErrorMapper.toStatus(e)
                logError(status, "$command $leaderboardName", e)
                deliverEntry(command, leaderboardName, entryCallback, status, null)
            }
        }
    }

    /**
     * Fetches leaderboard entries around the current user.
     * @param leaderboardName The id of the leaderboard to fetch
     * @param count The number of entries to fetch
     * @param callback The callback to be invoked with result
     */
    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        count: Int,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        val command: LeaderboardService = LeaderboardService.fetchAroundUser
        leaderboardCl.logStart(command, leaderboardName)
        coroutineScope.launch {
            // Here validation runs before the try block, so only the loader call and delivery are
            // covered by the error mapping.
            val status = validate(leaderboardName)
            if (status != LeaderboardStatus.OK) {
                deliverEntries(command, leaderboardName, callback, status, null)
                return@launch
            }
            try {
                // Count is passed through unchanged; this method does no range check on it.
                val response =
                    EntriesLoader(leaderboardName, count, userAgent).fetchEntries()
                deliverEntries(command, leaderboardName, callback, response.status, response.page)
            } catch (e: Exception) {
                val status: LeaderboardStatus = ErrorMapper.toStatus(e)
                logError(status, "$command $leaderboardName", e)
                deliverEntries(command, leaderboardName, callback, status, null)
            }
        }
    }

    /**
     * Fetches a leaderboard info.
     * @param leaderboardName The id of the leaderboard to fetch
     * @param callback The callback to be invoked with result
     */
    override fun getLeaderboardInfo(
        leaderboardName: String,
        callback: Leaderboards.LeaderboardInfoCallback
    ) {
        // Info requests are logged under fetchInfo with the same name-based start/end pairing.
        val command: LeaderboardService = LeaderboardService.fetchInfo
        leaderboardCl.logStart(command, leaderboardName)
        coroutineScope.launch {
            try {
                val status = validate(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverInfo(command, callback, leaderboardName, status, null)
                    return@launch
                }
                // The response supplies both the status and the info object delivered below.
                val response = RequestLeaderboardInfo(leaderboardName, userAgent).loadInfo()
                deliverInfo(command, callback, leaderboardName, response.status, response.info)
            } catch (e: Exception) {
                val status: LeaderboardStatus = ErrorMapper.toStatus(e)
                logError(status, "$command $leaderboardName", e)
                deliverInfo(command, callback, leaderboardName, status, null)
            }
        }
    }

    /**
     * Fetches more leaderboard entries.
     * @param leaderboardName The id of the leaderboard to fetch
     * @param cursor Cursor of entry to start listing from
     * @param count The number of entries to fetch
     * @param callback The callback to be invoked with result
     */
    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        // This fetch continues from a cursor taken from an earlier page, in the given direction.
        val command: LeaderboardService = LeaderboardService.fetchMore
        leaderboardCl.logStart(command, leaderboardName)
        coroutineScope.launch {
            try {
                val status = validate(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverEntries(command, leaderboardName, callback, status, null)
                    return@launch
                }
                // Cursor, count and direction are forwarded to the request as is; an invalid
                // cursor surfaces only through the response status or an exception.
                val response = RequestLeaderboardEntries(
                    leaderboardName,
                    cursor,
                    count,
                    direction,
                    userAgent
                ).loadEntries()
                deliverEntries(command, leaderboardName, callback, response.status, response.page)
            } catch (e: Exception) {
                val status: LeaderboardStatus = ErrorMapper.toStatus(e)
                logError(status, "$command $leaderboardName", e)
                deliverEntries(command, leaderboardName, callback, status, null)
            }
        }
    }

    /**
     * Fetches leaderboard entries from the top.
     * @param leaderboardName The id of the leaderboard to fetch
     * @param count The number of entries to fetch
     * @param callback The callback to be invoked with result
     */
    override fun getTopEntries(
        leaderboardName: String,
        count: Int,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        // Top entries are logged under fetchTop.
        val command: LeaderboardService = LeaderboardService.fetchTop
        leaderboardCl.logStart(command, leaderboardName)
        coroutineScope.launch {
            try {
                val status = validate(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverEntries(command, leaderboardName, callback, status, null)
                    return@launch
                }
                // LeaderboardLoader handles top-of-board listing, while EntriesLoader handles the
                // around-player listing.
                val response = LeaderboardLoader(leaderboardName, count, userAgent).fetchEntries()
                deliverEntries(command, leaderboardName, callback, response.status, response.page)
            } catch (e: Exception) {
                val status: LeaderboardStatus = ErrorMapper.toStatus(e)
                logError(status, "$command $leaderboardName", e)
                deliverEntries(command, leaderboardName, callback, status, null)
            }
        }
    }

    /**
     * Every handler is empty; registering it reacts to no user event. The internal constructor
     * limits creation to this module.
     */
    class NoOpUserStatusListener internal constructor() : UserStatusListener {
        override fun onLogin() {}
        override fun onLogout(logoutReason: UserAgent.LogoutReason) {}
        override fun onProfileChange(isSubProfile: Boolean) {}
    }

    companion object {
        /**
         * Tag for the initialization log lines written in this class.
         */
        private const val TAG = "nf_leaderboard"
    }
}
