/*
 * Reports a batch of achievement entries as read through a GraphQL mutation and turns the reply
 * into per-entry results. fetchNotifications checks the profile, builds one input per entry in
 * list order, calls the repository, and passes the reply list to parseErrors. parseErrors matches
 * success items to entries by the returned achievement name and error items by their position in
 * the request. Matched successes are updated in place on the caller's entry objects. Missing
 * profile, Apollo failures and an empty reply fail the whole batch with one status.
 */
package com.netflix.games.achievements.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.network.AchievementsService as AchievementClient
import com.netflix.games.achievements.DateUtils.Helpers as TimestampUtils
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.NotificationState
import com.netflix.mediaclient.service.network.request.priority.RequestPriority
import com.netflix.nfgsdk.internal.graphql.data.MarkAchievementsAsReadMutation as NotifyAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.models.AchievementMarkAsReadSuccess as Achievement
import com.netflix.nfgsdk.internal.graphql.data.models.AchievementMarkAsReadInput as NotifyAchievementInput
import com.netflix.nfgsdk.internal.graphql.data.b.AchievementLockedError as NotifyArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.b.AchievementUnknownAchievementError as UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository

/**
 * One instance serves one batch, and parseErrors changes the entries in achievementsToNotify
 * through their setters on success.
 */
class NotifyAchievementsRequest(
    private val profileId: String?,
    private val achievementsToNotify: List<AchievementEntry>,
    private val graphQLRepository: GraphQLRepository
) {

    /**
     * Results follow the order of the reply, not of achievementsToNotify, and there can be fewer
     * of them, because reply items of an unhandled type produce nothing.
     */
    suspend fun fetchNotifications(): List<AchievementClient.Result> {
        // With no profile, no request is sent and every entry fails with
        // ERROR_USER_PROFILE_NOT_SELECTED and no message.
        if (profileId == null) {
            return achievementsToNotify.map {
                AchievementClient.Result.Failure(
                    AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
                    it,
                    null
                )
            }
        }
        // Inputs keep the order of achievementsToNotify, which is what lets parseErrors map error
        // items back by index. An entry without notifiedAt sends TimestampUtils.randomId() in that
        // slot.
        val mutation = NotifyAchievementsMutation(achievementsToNotify.map {
            NotifyAchievementInput(
                it.achievementId(),
                it.notifiedAt() ?: TimestampUtils.randomId()
            )
        })
        // Only ApolloException is caught here; any other exception leaves this suspend function
        // unchanged.
        return try {
            val response = graphQLRepository.mutate(
                mutation,
                RequestPriority.NORMAL,
                profileId
            )
            parseErrors(response.data?.ngpAchievement_unlockedMarkAsRead)
        } catch (e: ApolloException) {
            // The exception kind picks one status for the whole batch: ApolloNetworkException
            // gives ERROR_NETWORK, any other Apollo failure gives ERROR_INTERNAL.
            val status = when (e) {
                is ApolloNetworkException -> AchievementStatus.ERROR_NETWORK
                else -> AchievementStatus.ERROR_INTERNAL
            }
            achievementsToNotify.errorsFor(status)
        }
    }

    private fun parseErrors(parseErrors: List<NotifyAchievementsMutation.NgpAchievement_unlockedMarkAsRead>?): List<AchievementClient.Result> {
        // A null data field or an empty list gives ERROR_UNAVAILABLE for every entry that was
        // sent.
        if (parseErrors.isNullOrEmpty()) {
            return achievementsToNotify.map {
                AchievementClient.Result.Failure(
                    AchievementStatus.ERROR_UNAVAILABLE,
                    it,
                    null
                )
            }
        }
        // Error results carry no achievement id; they belong to the request entry at the same position.
        return parseErrors.mapIndexedNotNull { index, e ->
            when (e.__typename) {
                // Success items are matched by their returned name, so their position does not
                // matter, and a name not in the batch gives no result. Example: sending [A, B, C]
                // and receiving [success for C, unknown-achievement error, an unlisted type] gives
                // Success(C) and an ERROR_UNKNOWN_ACHIEVEMENT Failure for B. A gets no result, and
                // the third reply item is dropped.
                Achievement.type.name -> {
                    val jsonDecodeError = e.onNGPAchievement_MarkAsReadSuccess
                    val achievementId = jsonDecodeError?.achievementName
                    val errorsEntry = achievementsToNotify.findEntry(achievementId)
                        ?.takeIf { jsonDecodeError?.achievementName == it.achievementId() }
                    // The server's readAt is turned into a string, parsed, and stored as the
                    // notified time. The state then becomes NOTIFIED, and the same entry object is
                    // wrapped in Success.
                    errorsEntry?.let {
                        it.setNotifiedTime(
                            TimestampUtils.parseDate(
                                jsonDecodeError?.readAt.toString()
                            )
                        )
                        it.setNotifyState(NotificationState.NOTIFIED)
                        AchievementClient.Result.Success(it)
                    }
                }
                UnknownAchievementError.type().name -> {
                    // The id comes from the entry sent at this reply position. findEntry then
                    // returns the first entry with that id, so with duplicate ids the earliest one
                    // is reported.
                    val achievementId = achievementsToNotify[index].achievementId()
                    val resourceLocation = e.onNGPAchievement_UnknownAchievementError?.message
                    achievementsToNotify.findEntry(achievementId)?.let {
                        AchievementClient.Result.Failure(
                            AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                            it,
                            resourceLocation
                        )
                    }
                }
                // Locked errors use the same position rule but map to ERROR_ARCHIVED_ACHIEVEMENT.
                // The server message is passed as the Failure's third argument, as it is for
                // unknown achievements.
                NotifyArchivedAchievementError.type().name -> {
                    val achievementId = achievementsToNotify[index].achievementId()
                    val resourceLocation = e.onNGPAchievement_AchievementLockedError?.message
                    achievementsToNotify.findEntry(achievementId)?.let {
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
     * Linear scan for the first entry whose id equals the argument; a null argument finds nothing
     * unless some entry's id is also null.
     */
    private fun List<AchievementEntry>.findEntry(achievementId: String?) =
        firstOrNull { it.achievementId() == achievementId }

    /**
     * One Failure per entry in list order, each with the given status and no message.
     */
    private fun List<AchievementEntry>.errorsFor(
        errorStatus: AchievementStatus
    ) = map { AchievementClient.Result.Failure(errorStatus, it, null) }
}
