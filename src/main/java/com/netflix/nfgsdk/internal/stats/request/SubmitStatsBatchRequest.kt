/*
 * Sends a batch of stored stats as one GraphQL mutation and turns the reply into submit results.
 * The constructor maps each Stat to a mutation input in list order. submitStats blocks on the
 * mutation for the given profile, and toSubmitResults pairs each reply entry with the stat at the
 * same index. Any Apollo failure is rethrown as a StatsException whose status separates network,
 * unavailable and other errors.
 */
package com.netflix.nfgsdk.internal.stats.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.network.request.priority.RequestPriority
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation as SubmitStatsMutation
import com.netflix.nfgsdk.internal.graphql.data.b.NGPStat_UnknownStatDefinitionError as UnknownStatError
import com.netflix.nfgsdk.internal.graphql.data.models.ArchivedStatDefinitionError
import com.netflix.nfgsdk.internal.graphql.data.models.SubmitStatValueInput as StatInput
import com.netflix.nfgsdk.internal.graphql.data.models.SubmitStatValueSuccess
import com.netflix.nfgsdk.internal.stats.StatsException
import com.netflix.nfgsdk.internal.stats.StatsRetention
import com.netflix.nfgsdk.internal.stats.db.Stat
import kotlinx.coroutines.runBlocking

internal class SubmitStatsBatchRequest(
    private val userAgent: UserAgent,
    private val statsList: List<Stat>,
    private val profileGuid: String?
) : StatsSubmitter {

    /**
     * The order must match statsList, since reply entries are matched back to it by index, not by
     * key.
     */
    private val statInputs =
        statsList.map {
            StatInput(
                it.name,
                it.value,
                it.uniqueKey
            )
        }

    val logEventData = SubmitStatsMutation(statInputs)

    @Throws(StatsException::class, InterruptedException::class)
    override fun submitStats(): List<Stats.SubmitStatResult> {
        return runBlocking {
            Log.d(LOG_TAG, "executing SubmitStatsBatchRequest")
            statsList.forEach {
                Log.d(LOG_TAG, it.toString())
            }
            // Declared outside the try so the catch can read errors from a response that arrived
            // but failed dataAssertNoErrors. That call throws an ApolloException when the response
            // has errors or no data.
            var apolloResult: ApolloResponse<SubmitStatsMutation.Data>? = null
            try {
                apolloResult =
                    userAgent.graphQLRepository()
                        .mutate(logEventData, RequestPriority.NORMAL, profileGuid)
                apolloResult.dataAssertNoErrors.ngpStat_submitStatValues.toSubmitResults()
            } catch (e: ApolloException) {
                Log.e(LOG_TAG, "ApolloException ${e.localizedMessage}")
                // A network exception gives ERROR_NETWORK. Otherwise any response error whose
                // extension errorType is UNAVAILABLE gives ERROR_UNAVAILABLE, and anything else
                // gives ERROR_INTERNAL. If mutate itself threw, apolloResult is still null, so a
                // non-network failure ends as ERROR_INTERNAL.
                var statsStatus = StatsStatus.ERROR_INTERNAL
                if (e is ApolloNetworkException) {
                    statsStatus = StatsStatus.ERROR_NETWORK
                } else {
                    if (apolloResult?.errors?.let { it ->
                            it.any { error ->
                                error.extensions?.get("errorType") == "UNAVAILABLE"
                            }
                            } == true) {
                        statsStatus = StatsStatus.ERROR_UNAVAILABLE
                    }
                }
                // The ApolloException is kept as the cause.
                throw StatsException(
                    statsStatus,
                    "SubmitStatsBatchRequest threw an exception",
                    e
                )
            }
        }
    }

    /**
     * A null reply, or one whose size differs from statsList, marks every stat ERROR_INTERNAL. For
     * example, 3 stats and 2 entries yield ERROR_INTERNAL results for all 3 rather than a partial
     * match.
     */
    private fun List<SubmitStatsMutation.NgpStat_submitStatValue>?.toSubmitResults(): List<Stats.SubmitStatResult> {
        if ((this != null) && (size == statsList.size)) {
            val result = mutableListOf<Stats.SubmitStatResult>()
            for (i in statsList.indices) {
                // Each entry's __typename is compared with the names of the generated success and
                // error types to pick the status.
                val typename = this[i].__typename
                if (typename == SubmitStatValueSuccess.submitStatValueSuccess().name) {
                    val onAggregatedStat = this[i].statOutcome.onNGPStat_SubmitStatValueSuccess
                    // The aggregated value is cast to Number and narrowed to Long, so 12.0 becomes
                    // 12.
                    val aggregatedStat =
                        AggregatedStat(onAggregatedStat?.statDefinitionName!!, (onAggregatedStat?.aggregatedStatValue as Number).toLong())
                    result.add(
                        StatsRetention.submitStat(
                            StatsStatus.OK,
                            StatsRetention.toStatItem(statsList[i]),
                            aggregatedStat
                        )
                    )
                } else if (typename == UnknownStatError.type.name) {
                    result.add(
                        StatsRetention.submitStat(
                            StatsStatus.ERROR_UNKNOWN_STAT,
                            StatsRetention.toStatItem(statsList[i])
                        )
                    )
                } else if (typename == ArchivedStatDefinitionError.archivedStatDefinitionError().name) {
                    result.add(
                        StatsRetention.submitStat(
                            StatsStatus.ERROR_ARCHIVED_STAT,
                            StatsRetention.toStatItem(statsList[i])
                        )
                    )
                } else {
                    // An unrecognised typename still adds a result for this stat, with
                    // ERROR_UNKNOWN, so this branch keeps one result per input stat.
                    Log.e(LOG_TAG, "Unknown typename: ${this[i].__typename}")
                    result.add(
                        StatsRetention.submitStat(
                            StatsStatus.ERROR_UNKNOWN,
                            StatsRetention.toStatItem(statsList[i])
                        )
                    )
                }
            }
            return result
        } else {
            Log.e(LOG_TAG, "Result list size ${this?.size} does not match input list size ${statsList.size}")
            return StatsRetention.submitStats(StatsStatus.ERROR_INTERNAL, statsList)
        }
    }

    companion object {
        private const val LOG_TAG = "nf_SubmitStatBatchRequest"
    }
}
