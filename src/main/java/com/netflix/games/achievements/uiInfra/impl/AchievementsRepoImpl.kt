package com.netflix.games.achievements.uiInfra.impl

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.NotificationState
import com.netflix.games.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.achievements.uiInfra.api.AchievementsDataSource
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.CompletionInfo
import com.netflix.games.achievements.uiInfra.api.models.LockType
import com.netflix.games.achievements.util.toDate
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Repository for the achievements UI; with a null source it still answers, emitting an empty list
 * and a zero count instead of failing.
 */
internal class AchievementsRepoImpl(
    private val source: AchievementsDataSource?
) : AchievementsRepo {

    override fun observeAchievements(): Flow<List<Achievement>> {
        // Each emitted batch of entries is mapped one by one; an empty batch yields an empty list.
        return source?.observeEntries()?.map { achievements -> achievements.map(::parseEntry) }
            ?: flowOf(emptyList())
    }

    override fun observeAchievements(filter: AchievementFilter): Flow<List<Achievement>> {
        return source?.observeEntries(filter)?.map { achievements -> achievements.map(::parseEntry) }
            ?: flowOf(emptyList())
    }

    override fun syncAchievements(achievementIds: List<String>) {
        source?.syncAchievements(achievementIds)
    }

    fun parseEntry(achievementEntry: AchievementEntry): Achievement {
        val id = achievementEntry.id
        val title = achievementEntry.title.orEmpty()
        // Locked entries use their locked description and image.
        val description =
            if (achievementEntry.isLocked) achievementEntry.lockedDescription.orEmpty()
            else achievementEntry.description.orEmpty()
        val itemImageUrl =
            if (achievementEntry.isLocked) achievementEntry.lockedImageUrl.orEmpty()
            else achievementEntry.imageUrl.orEmpty()
        // A missing URL becomes an empty string here, and URL("") throws MalformedURLException, so
        // one entry without an image fails the whole list mapping.
        val imageUrl = URL(itemImageUrl)
        val completionInfo = if (achievementEntry.isLocked) {
            CompletionInfo.Locked(
                LockType.Default,
                achievementEntry.isHidden
            )
        } else {
            // The unlock time is converted only when present; the second flag is true just when
            // the entry's notification status is NOTIFIED.
            CompletionInfo.Unlocked(
                achievementEntry.unlockedAt
                    ?.toLong()
                    ?.let(::toDate),
                achievementEntry.notificationStatus == NotificationState.NOTIFIED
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

    /**
     * Without a source the count is a fixed AchievementCount(0, 0) emitted once.
     */
    override fun observeCount(): Flow<AchievementCount> = source?.observeCount()
        ?: flowOf(AchievementCount(0, 0))
}
