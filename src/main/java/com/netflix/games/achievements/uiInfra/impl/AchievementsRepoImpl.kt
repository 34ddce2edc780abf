/*
 * Turns achievement entries from an optional store into UI Achievement models, exposed as flows.
 * Each flow from the store is mapped through parseEntries, which converts entries one at a time
 * with parseEntry and drops any whose chosen image URL is malformed. When the store is null, every
 * flow emits a single empty list or zero count, and markSeen does nothing. Whether an entry is
 * locked decides which description and icon it uses and whether its state is Locked or Unlocked.
 */
package com.netflix.games.achievements.uiInfra.impl

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.NotificationState
import com.netflix.games.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.achievements.uiInfra.api.AchievementsStore as AchievementsDataSource
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementState as CompletionInfo
import com.netflix.games.achievements.uiInfra.api.models.LockType
import com.netflix.games.achievements.DateUtils.Helpers.toDate
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The source may be null, and each member then falls back to an empty result instead of failing.
 */
internal class AchievementsRepoImpl(
    private val source: AchievementsDataSource?
) : AchievementsRepo {

    override val achievements: Flow<List<Achievement>> get() {
        return source?.getEntries()?.map { achievements -> parseEntries(achievements) }
            ?: flowOf(emptyList())
    }

    override fun getAchievements(filter: AchievementFilter): Flow<List<Achievement>> {
        return source?.getEntries(filter)?.map { achievements -> parseEntries(achievements) }
            ?: flowOf(emptyList())
    }

    override fun markSeen(achievementIds: List<String>) {
        source?.markSeen(achievementIds)
    }

    /**
     * Only MalformedURLException is caught, so any other exception from parseEntry reaches the
     * flow collector. Surviving entries keep their order.
     */
    private fun parseEntries(entries: List<AchievementEntry>): List<Achievement> =
        entries.mapNotNull { entry ->
            try {
                parseEntry(entry)
            } catch (e: MalformedURLException) {
                null
            }
        }

    /**
     * Not wrapped in a try, so a caller outside parseEntries gets the MalformedURLException when
     * the chosen icon URL is not valid.
     */
    fun parseEntry(achievementEntry: AchievementEntry): Achievement {
        val id = achievementEntry.name
        val title = achievementEntry.title.orEmpty()
        // Locked entries use their locked description and image.
        val description =
            if (achievementEntry.isLocked) achievementEntry.lockedDescription.orEmpty()
            else achievementEntry.unlockedDescription.orEmpty()
        val itemImageUrl =
            if (achievementEntry.isLocked) achievementEntry.lockedIconUrl.orEmpty()
            else achievementEntry.unlockedIconUrl.orEmpty()
        // A missing URL becomes an empty string here, and URL("") throws MalformedURLException, so
        // an entry without an image is skipped when a list is mapped.
        val imageUrl = URL(itemImageUrl)
        // Locked entries always get LockType.Unspecified and carry the hidden flag.
        val completionInfo = if (achievementEntry.isLocked) {
            CompletionInfo.Locked(
                LockType.Unspecified,
                achievementEntry.isHidden
            )
        } else {
            // The unlock date is null when there is no remote timestamp, and the flag is true only
            // for the NOTIFIED state.
            CompletionInfo.Unlocked(
                achievementEntry.remoteUnlockTimestamp
                    ?.let(::toDate),
                achievementEntry.notificationState == NotificationState.NOTIFIED
            )
        }
        return Achievement(
            id,
            title,
            description,
            imageUrl,
            completionInfo
        )
    }

    override fun observeCount(): Flow<AchievementCount> = source?.observeCount()
        ?: flowOf(AchievementCount(0, 0))

    override fun notifications(): Flow<List<Achievement>> =
        source?.getNotifications()?.map { achievements -> parseEntries(achievements) } ?: flowOf(emptyList())
}
