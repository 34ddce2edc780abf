/*
 * Sends a batch of achievement entries to a GraphQL unlock mutation and turns the reply into
 * per-entry results. fetchNotifications rejects the batch when no profile is set, otherwise builds
 * inputs in list order, calls the repository and hands the reply list to parseErrors. parseErrors
 * ties success items to entries through the returned achievement name and error items through
 * their index in the request. Successful entries are marked unlocked and no longer pending sync on
 * the same objects the caller passed in. Apollo failures and an empty reply fail every entry with
 * a single status.
 */
package com.netflix.games.achievements.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.network.AchievementsService as AchievementClient
import com.netflix.games.achievements.DateUtils.Helpers as TimestampUtils
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.LockState
import com.netflix.mediaclient.service.network.request.priority.RequestPriority
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.b.NGPAchievement_UnlockSuccess as Achievement
import com.netflix.nfgsdk.internal.graphql.data.b.AchievementUnknownAchievementError as UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.data.models.AchievementUnlockInput as UnlockAchievementInput
import com.netflix.nfgsdk.internal.graphql.data.models.ArchivedAchievementError as UnlockArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository

/**
 * Each instance handles one batch; the entries in achievementsToUnlock are changed through their
 * setters when the server confirms an unlock.
 */
class UnlockAchievementsRequest(
    private val profileId: String?,
    private val achievementsToUnlock: List<AchievementEntry>,
    private val graphQLRepository: GraphQLRepository
){

    /**
     * The result list follows reply order and skips reply items whose typename is not handled, so
     * it can be shorter than achievementsToUnlock.
     */
    suspend fun fetchNotifications(): List<AchievementClient.Result> {
        // Nothing is sent without a profile: each entry gets ERROR_USER_PROFILE_NOT_SELECTED with
        // a null message.
        if (profileId == null) {
            return achievementsToUnlock.map {
                AchievementClient.Result.Failure(
                    AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
                    it,
                    null
                )
            }
        }
        // Input order must match achievementsToUnlock, because parseErrors resolves error items by
        // index. An entry with no unlockedAt sends TimestampUtils.randomId() instead.
        val mutation =
            UnlockAchievementsMutation(
                achievementsToUnlock.map {
                    UnlockAchievementInput(
                        it.achievementId(),
                        it.unlockedAt() ?: TimestampUtils.randomId()
                    )
                }
            )
        // Only ApolloException is turned into results; other exceptions propagate to the caller.
        return try {
            val response = graphQLRepository.mutate(
                    mutation,
                    RequestPriority.NORMAL,
                    profileId
            )
            parseErrors(response.data?.ngpAchievement_unlock)
        } catch (e: ApolloException) {
            // ApolloNetworkException becomes ERROR_NETWORK and any other Apollo failure becomes
            // ERROR_INTERNAL, and that status is given to every entry.
            val status = when (e) {
                is ApolloNetworkException -> AchievementStatus.ERROR_NETWORK
                else -> AchievementStatus.ERROR_INTERNAL
            }
            achievementsToUnlock.errorsFor(status)
        }
    }

    private fun parseErrors(parseErrors: List<UnlockAchievementsMutation.NgpAchievement_unlock>?): List<AchievementClient.Result> {
        // When the reply field is null or holds no items, every entry sent fails with
        // ERROR_UNAVAILABLE.
        if (parseErrors.isNullOrEmpty()) {
            return achievementsToUnlock.map {
                AchievementClient.Result.Failure(
                    AchievementStatus.ERROR_UNAVAILABLE,
                    it,
                    null
                )
            }
        }
        // Error results carry no achievement id; they belong to the request entry at the same position.
        return parseErrors.mapIndexedNotNull { index, error ->
            when (error.__typename) {
                // Success items locate their entry by the returned achievementName, whatever their
                // position, and a name not in the batch yields nothing. Example: sending [X, Y]
                // and receiving [success for Y, archived error] gives Success(Y) and an
                // ERROR_ARCHIVED_ACHIEVEMENT Failure for Y, since index 1 points at Y.
                Achievement.type.name -> {
                    val achievementId = error.onNGPAchievement_UnlockSuccess?.achievementName
                    val errorsEntry = achievementsToUnlock.findEntry(achievementId)
                        ?.takeIf { error.onNGPAchievement_UnlockSuccess?.achievementName == it.achievementId() }
                    errorsEntry?.let {
                        // The server's unlockedAt is converted to a string and parsed into the
                        // entry's unlocked time before the lock state is set.
                        it.setUnlockedTime(
                            TimestampUtils.parseDate(
                                error.onNGPAchievement_UnlockSuccess?.unlockedAt.toString()
                            )
                        )
                        // The lock state is set from LockState.UNLOCKED.isLocked and the
                        // pending-sync flag is cleared; the mutated entry itself is returned in
                        // Success.
                        it.setUnlockState(LockState.UNLOCKED.isLocked)
                        it.setPendingSync(false)
                        AchievementClient.Result.Success(it)
                    }
                }
                UnknownAchievementError.type().name -> {
                    // The id comes from the request entry at this reply index, and findEntry
                    // returns the first entry with that id, so duplicates resolve to the earliest
                    // one.
                    val achievementId = achievementsToUnlock[index].achievementId()
                    val resourceLocation = error.onNGPAchievement_UnknownAchievementError?.message
                    achievementsToUnlock.findEntry(achievementId)?.let {
                        AchievementClient.Result.Failure(
                            AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                            it,
                            resourceLocation
                        )
                    }
                }
                // Archived errors follow the same index rule and carry the server message. Any
                // typename not listed reaches else and is left out of the results.
                UnlockArchivedAchievementError.type.name -> {
                    val achievementId = achievementsToUnlock[index].achievementId()
                    val resourceLocation = error.onNGPAchievement_ArchivedAchievementError?.message
                    achievementsToUnlock.findEntry(achievementId)?.let {
                        AchievementClient.Result.Failure(
                            AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT,
                            it,
                            resourceLocation
                        )
                    }
                }
                else -> null
            }
        }
    }

    /**
     * Returns the first entry whose id equals the argument; a null argument matches only an entry
     * whose id is null.
     */
    private fun List<AchievementEntry>.findEntry(achievementId: String?) =
        firstOrNull { it.achievementId() == achievementId }

    /**
     * Maps each entry to a Failure with the given status and no message, preserving list order.
     */
    private fun List<AchievementEntry>.errorsFor(
        errorStatus: AchievementStatus
    ) = map { AchievementClient.Result.Failure(errorStatus, it, null) }

    companion object
}
