/*
 * Loads a profile's achievements with one GraphQL query and turns each returned item into an
 * AchievementEntry, recording unlock and read times for unlocked items and the hidden flag for
 * locked ones. Every outcome becomes a FetchResult: a missing profile, empty data, a network
 * failure and other Apollo failures each map to a different status.
 */
package com.netflix.games.achievements.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.DateUtils.Helpers as TimestampParser
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementType
import com.netflix.games.achievements.db.NotificationState
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery
import com.netflix.nfgsdk.internal.graphql.data.b.AchievementLocked as LockedAchievement
import com.netflix.nfgsdk.internal.graphql.data.models.AchievementUnlocked as UnlockedAchievement
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository

internal class FetchAchievementsRequest(
    private val profileGuid: String?,
    private val graphQLRepository: GraphQLRepository
) {
    companion object {
        private const val TAG = "nf_achievements_RequestAchievements"
    }

    suspend fun loadAchievements(): AchievementsService.FetchResult {
        // A null GUID fails before any query is sent.
        if (profileGuid == null) return AchievementsService.FetchResult.Failure(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED)

        return try {
            val response = graphQLRepository.executeQuery(AchievementsQuery(), profileGuid)
            val amcAchievements =
                response.data?.ngpAchievements
            // The log runs before the empty check, so a null result is logged too.
            Log.logf(TAG, "got achievements %s", amcAchievements)
            val dbAchievements = mutableListOf<AchievementEntry>()
            // Null data, a missing field and an empty list all give ERROR_UNAVAILABLE rather than
            // an empty Success.
            if (amcAchievements.isNullOrEmpty()) return AchievementsService.FetchResult.Failure(AchievementStatus.ERROR_UNAVAILABLE)
            // The index is passed as the entry's last argument, which keeps the server's order;
            // for example, the third item gets 2.
            amcAchievements.forEachIndexed { index, achievement ->
                val achievementFragment = achievement.achievement
                val internalProgress = achievementFragment.status.achievementStatus
                // The GraphQL type name tells an unlocked achievement from a locked one.
                val claimingProfile = internalProgress.__typename
                // These defaults remain when the type name matches neither branch: NOT_NOTIFIED,
                // no times, criteria progress true and discrete progress false.
                var notificationStatus = NotificationState.NOT_NOTIFIED
                var internalNotificationMessage: Long? = null
                var notificationMessage: Long? = null
                var hasCriteriaProgress = true
                var hasDiscreteProgress = false
                if (claimingProfile == UnlockedAchievement.achievementUnlocked().name) {
                    internalNotificationMessage =
                        (TimestampParser.parseDate(internalProgress.onNGPAchievement_Unlocked?.unlockedAt.toString()))
                    // An unlocked achievement becomes NOTIFIED only once markedReadAt is set;
                    // otherwise it stays NOT_NOTIFIED and only the unlock time is filled.
                    if (internalProgress.onNGPAchievement_Unlocked?.markedReadAt != null) {
                        notificationMessage =
                            (TimestampParser.parseDate(internalProgress.onNGPAchievement_Unlocked?.markedReadAt.toString()))
                        notificationStatus = NotificationState.NOTIFIED
                    }
                    hasCriteriaProgress = false
                } else if (claimingProfile == LockedAchievement.type().name) {
                    val progress = internalProgress.onNGPAchievement_Locked
                    // A locked item's isHidden flag goes into hasDiscreteProgress, and a missing
                    // locked fragment counts as not hidden.
                    hasDiscreteProgress = progress?.isHidden ?: false
                    hasCriteriaProgress = true
                }
                // Every entry is built as GOAL_BASED with 0L and the fixed false flag, and this
                // query leaves the null fields unfilled.
                dbAchievements.add(
                    AchievementEntry(
                        profileGuid,
                        achievementFragment.name,
                        notificationStatus,
                        null,
                        null,
                        achievementFragment.title,
                        achievementFragment.lockedDescription,
                        achievementFragment.unlockedDescription,
                        achievementFragment.lockedIconUrl?.toString(),
                        achievementFragment.unlockedIconUrl?.toString(),
                        null,
                        internalNotificationMessage,
                        notificationMessage,
                        AchievementType.GOAL_BASED,
                        null,
                        0L,
                        hasDiscreteProgress,
                        hasCriteriaProgress,
                        false,
                        index
                    )
                )
            }
            AchievementsService.FetchResult.Success(dbAchievements)
        } catch (exception: ApolloException) {
            // Only Apollo exceptions are caught: a network failure maps to ERROR_NETWORK and any
            // other Apollo failure maps to ERROR_INTERNAL.
            if (exception is ApolloNetworkException) {
                AchievementsService.FetchResult.Failure(AchievementStatus.ERROR_NETWORK)
            } else {
                AchievementsService.FetchResult.Failure(AchievementStatus.ERROR_INTERNAL)
            }
        }
    }
}
