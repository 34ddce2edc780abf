/*
 * Only checks for the achievement service singleton and logs a warning when it is missing; nothing
 * is created, so each early call just repeats the warning.
 */
package com.netflix.games.achievements.util

import com.netflix.games.achievements.AchievementServiceImpl
import com.netflix.mediaclient.Log

/**
 * The achievements UI runs over the service that AchievementClientFactory creates; before the SDK
 * has created its client (NetflixSdkImpl's start) there is none, and the UI's repository answers
 * empty lists.
 */
fun ensureInitialized() {
    if (AchievementServiceImpl.getInstance() == null) {
        Log.w("nf_achievements", "no achievement service yet; the achievements UI stays empty")
    }
}
