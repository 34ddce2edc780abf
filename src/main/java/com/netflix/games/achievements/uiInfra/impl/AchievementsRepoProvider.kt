package com.netflix.games.achievements.uiInfra.impl

import com.netflix.games.achievements.AchievementsSdk
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.util.ensureInitialized

/**
 * Provides a new [AchievementsRepo] backed by the data source of [AchievementsSdk]
 * on every access.
 */
object AchievementsRepoProvider {
    val achievementsRepo: AchievementsRepo
        get() {
            // Runs on every read, before the SDK data source is fetched.
            ensureInitialized()
            // Each access builds a new instance; callers that want one shared repo must keep their
            // own reference.
            return AchievementsRepoImpl(
                source = AchievementsSdk.dataSource()
            )
        }
}
