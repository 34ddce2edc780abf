/*
 * Keeps a local achievements database for the current user profile in step with a remote
 * achievements service, and serves it both to game code and to UI screens. Nothing works until the
 * platform's initialization callback stores a UserAgent; that callback then opens the database,
 * wires the network client and user-status listener, and starts a first fetch. Every query and
 * unlock reads the current profile GUID from that UserAgent, and falls back to an empty result or
 * a failure when none is set. Unlocks are written locally before the network call. Database writes
 * go through AchievementRepository, and finalizeSync is called after most sync passes.
 */
package com.netflix.games.achievements

import android.content.Context
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementRepository
import com.netflix.games.achievements.AchievementService as AchievementsApi
import com.netflix.games.achievements.network.AchievementsService as AchievementNetwork
import com.netflix.games.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.achievements.uiInfra.api.AchievementsStore as AchievementUiApi
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.cl.Logger as ClLogger
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.InitializationListener as NetflixPlatformListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.games.achievements.stats.StatsProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * An implementation of [AchievementUiApi] to support achievements.
 */
class AchievementServiceImpl private constructor(
    context: Context,
    private val netflixPlatform: NetflixPlatform,
    private val achievementNetwork: AchievementNetwork,
    achievementCl: ClLogger,
    override val logger: Logger,
    override val coroutineContext: CoroutineContext,
    override val tag: String
) : AchievementsApi, AchievementUiApi, Loggable, CoroutineScope {

    /**
     * Public entry point: runs all launched work on Dispatchers.IO and fixes the log tag.
     */
    constructor(
        context: Context,
        netflixPlatform: NetflixPlatform,
        achievementNetwork: AchievementNetwork,
        achievementCl: ClLogger,
        logger: Logger
    ) : this(
        context,
        netflixPlatform,
        achievementNetwork,
        achievementCl,
        logger,
        Dispatchers.IO,
        "nf_achievementServiceImpl"
    )

    // Set once the platform is initialized; its current profile keys all achievements info.
    var userAgent: UserAgent? = null

    companion object {
        /**
         * Holds the most recently constructed instance, assigned at the end of init. getInstance
         * returns null until some instance has been constructed.
         */
        private var instance: AchievementUiApi? = null

        fun getInstance() = instance
    }

    /**
     * Built on first access, which happens inside onInitialized.
     */
    private val statsProvider: StatsProvider by lazy {
        StatsProvider()
    }

    /**
     * Declared above the init block, so it is already assigned when the init block registers a
     * listener that uses it.
     */
    private var db = AchievementRepository(context)

    init {
        netflixPlatform.addInitializationListener(object : NetflixPlatformListener {

            override fun onInitialized(userAgent: UserAgent) {
                // Stored before anything else because fetchAndInsertAchievements reads this field
                // again when it calls finalizeSync.
                this@AchievementServiceImpl.userAgent = userAgent
                // The database is initialized before the first fetch below writes to it.
                db.initialize()

                // The network client gets the user agent here, before the fetch below makes the
                // first request.
                achievementNetwork.attachUserAgent(userAgent)
                Log.d(tag, "NetflixPlatformListener onInitialized")

                addUserStatusListener(userAgent)

                // Fetch and update achievements table.
                fetchAndInsertAchievements(userAgent.currentProfileGuid)

                // Set up stats for the current title.
                statsProvider.initStats(context.packageName, context)
            }

            override fun onInitializationFailed(status: Status) {
                Log.e(tag, "NetflixPlatformListener onInitializationFailed $status")
            }
        })

        instance = this
    }

    /**
     * Each handler reads the userAgent field rather than the parameter, so it uses whatever agent
     * is stored when the event arrives.
     */
    private fun addUserStatusListener(userAgent: UserAgent) {
        userAgent.addListener(object : UserStatusListener {
            override fun onLogin() {
                logger.log(tag, "onLogin userStatusListener")
                // Cleanup and refetch run in one coroutine, so stale profiles are removed before
                // the new account's data is inserted.
                launch {
                    // Clean up all data from profiles that are no longer on the account.
                    cleanupAchievementsFromOldAccount()

                    // Fetch and update achievements table.
                    fetchAndInsertAchievements(this@AchievementServiceImpl.userAgent?.currentProfileGuid)
                }
            }

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                logger.log(tag, "onLogout userStatusListener")
            }

            override fun onProfileChange(success: Boolean) {
                logger.log(tag, "onProfileChange userStatusListener $success")
                // A failed profile switch leaves the table as it is.
                if (success) {
                    fetchAndInsertAchievements(this@AchievementServiceImpl.userAgent?.currentProfileGuid)
                }
            }
        })
    }

    /**
     * Does nothing for a null profile. Otherwise it fetches in the background and inserts the
     * result only when the status is OK and the list is non-null.
     */
    private fun fetchAndInsertAchievements(profileId: String?) {
        logger.log(tag, "fetchAndInsertAchievements profileId:"+profileId.toString())
        if (profileId != null) {
            launch {
                val responseData = achievementNetwork.fetchAchievements(profileId)
                if (responseData.status == AchievementStatus.OK) {
                    responseData.achievements?.let { achievements ->
                        db.insertAchievements(achievements)
                    }
                }
                // Runs whatever the fetch status was, for the profile that is current when the
                // fetch completes.
                db.finalizeSync(userAgent?.currentProfileGuid)
            }
        }
    }

    /**
     * Deletes entries for profiles in the database that are not on the account. Example: the
     * database holds profiles A, B and C and the account lists A and C, so all of B's entries are
     * collected and removed in a single deleteAchievements call.
     */
    private suspend fun cleanupAchievementsFromOldAccount() {
        logger.log(tag, "cleanupAchievementsFromOldAccount")
        val userAgent = userAgent
        if (userAgent == null) {
            return
        }
        // Null profiles and null GUIDs are dropped. If the agent has no profile list, the method
        // returns and deletes nothing, rather than treating every stored profile as gone.
        val activeProfileIds = userAgent.allProfiles?.mapNotNull { it?.profileGuid }?.toSet() ?: return
        val dbProfileIds = db.getProfileIds()
        val achievementsToBeDeleted = mutableListOf<AchievementEntry>()
        for (profileGuid in dbProfileIds) {
            if (profileGuid !in activeProfileIds) {
                // Collect the stats data of the old profile for deletion
                val statsRemoved = db.getAchievementsForProfile(profileGuid)
                logger.log(tag, "Deleting ${statsRemoved.size} stat entries for profile $profileGuid")
                achievementsToBeDeleted.addAll(statsRemoved)
            }
        }
        // Skips the delete call when every stored profile is still active.
        if (achievementsToBeDeleted.isEmpty()) {
            logger.log(tag, "cleanupAchievementsFromOldAccount: nothing to delete")
            return
        }
        db.deleteAchievements(achievementsToBeDeleted)
        logger.log(tag, "cleanupAchievementsFromOldAccount: deleted ${achievementsToBeDeleted.size} stats")
    }

    /**
     * zip pairs the nth unlocked count with the nth total, so a pair is emitted only after both
     * flows have emitted. With no profile, a single 0/0 count is emitted.
     */
    override fun observeCount(): Flow<AchievementCount> {
        return userAgent?.currentProfileGuid?.let { profileId ->
            db.getUnlockedCount(profileId)
                .zip(db.getTotalCount(profileId)) { unlockedCount, totalCount ->
                    AchievementCount(unlockedCount, totalCount)
                }
        } ?: flowOf(AchievementCount(0, 0))
    }

    /**
     * Looks up the named entries, submits them, and stores whatever entries the server sends back.
     * With no profile, no lookup or network call happens.
     */
    override fun markSeen(achievementNames: List<String>) {
        launch {
            val achievements = userAgent?.currentProfileGuid?.let { profileId ->
                db.getAchievementsByName(profileId, achievementNames)
            }
            val syncedAchievements = mutableListOf<AchievementEntry>()
            val responseData = achievements?.let { achievementNetwork.submitAchievements(it) }
            // Used only for its side effect. Results without an entry are skipped.
            responseData?.map { result ->
                result.entry?.let { syncedAchievements.add(it) }
            }
            if (syncedAchievements.isNotEmpty()) {
                db.insertAchievements(syncedAchievements)
            }
        }
    }

    /**
     * Returns the locally observed flow at once. Meanwhile a background fetch inserts fresh remote
     * data when the response status is OK.
     */
    override fun getEntries(filter: AchievementFilter): Flow<List<AchievementEntry>> {
        // Refresh the local table from remote in the background.
        launch {
            val responseData = userAgent?.currentProfileGuid?.let { profileId ->
                achievementNetwork.fetchAchievements(profileId)
            }
            if (responseData != null && responseData.status == AchievementStatus.OK) {
                responseData.achievements?.let { achievements ->
                    db.insertAchievements(achievements)
                }
            }
        }
        return userAgent?.currentProfileGuid?.let { profileId ->
            db.observeAchievements(profileId, filter)
        } ?: flowOf(listOf())
    }

    /**
     * Fails with ERROR_USER_PROFILE_NOT_SELECTED when no profile is set, and with
     * ERROR_UNKNOWN_ACHIEVEMENT when the name has no local entry.
     */
    override suspend fun unlockAchievementNow(achievementName: String): UnlockAchievementResult {
        val profileId = userAgent?.currentProfileGuid
            ?: return UnlockAchievementResult.Failure(
                AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
                AchievementsApi.AchievementInfo(achievementName, false, true)
            )
        // To support offline functionality, we always mark the achievements as unlocked, locally. Subsequently we try to make a remote API call to unlock the achievement/s remotely.
        val achievements = db.getAchievementsByName(profileId, listOf(achievementName))
        val achievement = achievements.firstOrNull()
            ?: return UnlockAchievementResult.Failure(
                AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                AchievementsApi.AchievementInfo(achievementName, false, true)
            )
        // Update local db.
        achievement.isUnlocked = true
        // Written before the network call, so the local unlock remains even if the remote call
        // fails.
        db.updateAchievement(achievement)
        // Only the first result is read, because a single entry is sent.
        val responseData = achievementNetwork.unlockAchievements(listOf(achievement)).first()
        val syncedAchievement = responseData.entry
        if (responseData.status != AchievementStatus.OK || syncedAchievement == null) {
            // The remote unlock failed; the caller gets the failure status and may retry.
            return UnlockAchievementResult.Failure(
                responseData.status,
                AchievementsApi.AchievementInfo(achievementName, false, true)
            )
        }
        // Replaces the local row with the server's version, and the success result reports the
        // server's hidden and locked flags.
        db.updateAchievement(syncedAchievement)
        db.finalizeSync(profileId)
        return UnlockAchievementResult.Success(
            AchievementsApi.AchievementInfo(
                syncedAchievement.name,
                syncedAchievement.isHidden,
                syncedAchievement.isLocked
            )
        )
    }

    /**
     * Observes every achievement of the current profile, or emits one empty list when no profile
     * is set.
     */
    override fun getEntries() =
        userAgent?.currentProfileGuid?.let { profileId ->
            db.observeAllAchievements(profileId)
        } ?: flowOf(listOf())

    override fun getNotifications() =
        userAgent?.currentProfileGuid?.let { profileId ->
            db.entriesFlow(profileId)
        } ?: flowOf(listOf())

    /**
     * Returns silently when no profile is selected. If the name has no local entry, nothing is
     * written or sent, but finalizeSync still runs.
     */
    override suspend fun unlockAchievement(achievementName: String) {
        val profileId = userAgent?.currentProfileGuid
            ?: return
        val status = AchievementStatus.OK
        // To support offline functionality, we always mark the achievements as unlocked, locally. Subsequently we try to make a remote API call to unlock the achievement/s remotely.
        val achievements = db.getAchievementsByName(profileId, listOf(achievementName))
        if (achievements.isNotEmpty()) {
            // Update local db.
            achievements.onEach {
                it.isUnlocked = true
            }
            db.insertAchievements(achievements)
            // Sends every unsynced entry for the profile, not only this one, so unlocks stored
            // earlier without a network connection are retried here.
            val responseData = achievementNetwork.unlockAchievements(db.getUnsyncedAchievements(profileId))
            if (responseData.isNotEmpty()) {
                val syncedAchievements = mutableListOf<AchievementEntry>()
                // Only results whose status is OK and that carry an entry are written back.
                responseData.map { result ->
                    if (result.status == AchievementStatus.OK) {
                        result.entry?.let { syncedAchievements.add(it) }
                    }
                }
                if (syncedAchievements.isNotEmpty()) {
                    db.insertAchievements(syncedAchievements)
                }
            }
        }
        logger.log(
            tag,
            "unlockAchievement $achievementName, status:$status"
        )
        db.finalizeSync(profileId)
    }

    /**
     * Sync all the achievements' status stored locally with remote.
     *
     */
    override suspend fun fetchAchievements(): GetAchievementsResult {
        // Once a profile exists the result is always Success, built from local rows. A failed
        // remote fetch therefore returns the previously stored state.
        val profileId = userAgent?.currentProfileGuid
            ?: return GetAchievementsResult.Failure(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED)

        // Sync the database with whatever we have in remote.
        val responseData = achievementNetwork.fetchAchievements(profileId)
        if (responseData.status == AchievementStatus.OK) {
            responseData.achievements?.let { achievements ->
                db.insertAchievements(achievements)
            }
        }

        // Return achievements only after updating the database in local in its latest state.
        val achievements = db.getAchievementsForProfile(profileId).map {
            // Each row is reduced to its name and its hidden and locked flags.
            AchievementsApi.AchievementInfo(it.name, it.isHidden, it.isLocked)
        }
        // Called after the local rows have been read and before the result is returned.
        db.finalizeSync(profileId)
        return GetAchievementsResult.Success(achievements)
    }
}
