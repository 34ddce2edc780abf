/*
 * Calls AchievementServiceImpl.getInstance() on every call and keeps nothing, so a null result can
 * turn non-null later.
 */
package com.netflix.games.achievements

import com.netflix.games.achievements.uiInfra.api.AchievementsStore

/**
 * Where the achievements UI finds its data: the achievement service the game's client created,
 * or null before there is one.
 */
object AchievementsSdk {
    fun dataSource(): AchievementsStore? = AchievementServiceImpl.getInstance()
}
