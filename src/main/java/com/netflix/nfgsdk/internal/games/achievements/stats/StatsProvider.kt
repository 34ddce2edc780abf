/*
 * Remembers and logs the game ID given at stats setup; outside code can read it but not set it.
 */
package com.netflix.nfgsdk.internal.games.achievements.stats

import android.content.Context
import com.netflix.mediaclient.Log

/**
 * Sets up stats for the game whose achievements the service keeps. Nothing in the tree says more
 * of it than the achievement service's call, so it records the game it was set up for.
 */
class StatsProvider {
    /**
     * Null until initStats runs; each later call replaces it.
     */
    var gameId: String? = null
        private set

    fun initStats(gameId: String, context: Context) {
        this.gameId = gameId
        Log.d(TAG, "initStats for $gameId")
    }

    private companion object {
        const val TAG = "nf_achievementStats"
    }
}
