/*
 * Adapts the suspending AchievementService to the callback-based AchievementClient. Each request
 * is launched as a coroutine in this class's own scope. Results are logged, then passed to the
 * caller's Callback from a nested coroutine on Dispatchers.Main, so service work stays off the
 * main thread and callbacks run on it.
 */
package com.netflix.games.achievements

import com.netflix.games.logging.Logger
import com.netflix.games.util.Callback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AchievementClientImpl private constructor (private val achievementService: AchievementService, val logger: Logger, override val coroutineContext: CoroutineContext) : AchievementClient, CoroutineScope {

    /**
     * This public constructor sets the scope's context to Dispatchers.IO, so every outer launch
     * below starts on the IO pool.
     */
    constructor(achievementService: AchievementService, logger: Logger) : this(achievementService, logger, Dispatchers.IO)

    /**
     * Fetches the achievements in the background and delivers the result to [callback] on the main thread.
     *
     * @param callback to receive the user achievements.
     */
    override fun getAchievements(callback: Callback<GetAchievementsResult>) {
        launch {
            achievementService.fetchAchievements().run {
                logger.log("nf_achievementClientImpl", "getAchievements(callback=$status, ${achievements?.size}")
                // The inner launch moves to the main thread only for delivery; this@run is the
                // service result, not the scope.
                launch(Dispatchers.Main) {
                    callback.onResult(this@run)
                }
            }
        }
    }

    /**
     * Unlocks the achievement in the background without reporting the result.
     */
    override fun unlockAchievement(achievementName: String) {
        logger.log("nf_achievementClientImpl", "unlockAchievement(achievementId=$achievementName")
        // Fire-and-forget: no status or result reaches the caller.
        launch {
            achievementService.unlockAchievement(achievementName)
        }
    }

    override fun unlockAchievementNow(achievementName: String, callback: Callback<UnlockAchievementResult>) {
        launch {
            achievementService.unlockAchievementNow(achievementName).run {
                logger.log("nf_achievementClientImpl", "unlockAchievement(unlockAchievementNow=$status, callback=$achievement")
                launch(Dispatchers.Main) {
                    callback.onResult(this@run)
                }
            }
        }
    }
}
