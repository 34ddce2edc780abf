/*
 * Fetches the current server value of one aggregated stat over GraphQL and turns the outcome into
 * a Stats.AggregatedStatResult through StatsRetention.submitAggregated. fetch blocks the calling
 * thread with runBlocking until the query finishes. A reply that passes the error check is mapped
 * by its __typename to OK with the value, unknown stat, value not found, or unknown. Thrown Apollo
 * exceptions map to network, unavailable or unknown status.
 */
package com.netflix.nfgsdk.internal.stats.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery as AggregatedStatQuery
import com.netflix.nfgsdk.internal.graphql.data.b.NGPStat_UnknownStatDefinitionError as UnknownStatError
import com.netflix.nfgsdk.internal.graphql.data.models.StatValueNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.models.StatValueSuccess
import com.netflix.nfgsdk.internal.stats.StatsRetention
import kotlinx.coroutines.runBlocking

/**
 * The Aggregated Stat fetcher performs query to NFLX server which provides us with latest AggregateStat value.
 * It returns an AggregatedStatResult depending on the status of the query.
 */
internal class AggregatedStatFetcher(val userAgent: UserAgent) {

    fun fetch(statName: String): Stats.AggregatedStatResult {
        return runBlocking {
            // Declared outside try so the catch block can inspect the errors of a response that
            // arrived but failed the assertion; it stays null when the query call itself throws.
            var response: ApolloResponse<AggregatedStatQuery.Data>? = null
            try {
                val query = AggregatedStatQuery(statName)
                // Transport failures throw here; a response with GraphQL errors throws at
                // dataAssertNoErrors, after response has been assigned.
                response = userAgent.graphQLClient()
                    .query(query)

                // assert no errors
                val data = response.dataAssertNoErrors

                // A null stat gives a null typename, which falls to the else branch and yields
                // ERROR_UNKNOWN.
                val stat = data.ngpStat_aggregatedStatValue

                // map the result type to a status
                return@runBlocking when (stat?.__typename) {

                    StatValueSuccess.statValueSuccess().name -> {
                        val statFields = stat?.aggregatedStatOutcome?.onNGPStat_StatValueSuccess
                        // Going through Number accepts any numeric value, and a fractional one
                        // such as 7.9 is truncated to 7.
                        val value = (statFields?.aggregatedStatValue as Number).toLong()
                        val aggregatedStat = AggregatedStat(statFields.statDefinitionName, value)
                        StatsRetention.submitAggregated(StatsStatus.OK, aggregatedStat)
                    }

                    UnknownStatError.type.name -> {
                        StatsRetention.submitAggregated(
                            StatsStatus.ERROR_UNKNOWN_STAT
                        )
                    }

                    StatValueNotFoundError.statValueNotFoundError().name -> {
                        StatsRetention.submitAggregated(
                            StatsStatus.ERROR_STAT_VALUE_NOT_FOUND
                        )
                    }

                    else -> {
                        StatsRetention.submitAggregated(
                            StatsStatus.ERROR_UNKNOWN
                        )
                    }
                }
            } catch (e: ApolloException) {

                // Network failures return ERROR_NETWORK at once, without looking at the response.
                when (e) {
                    is ApolloNetworkException -> {
                        return@runBlocking StatsRetention.submitAggregated(
                            StatsStatus.ERROR_NETWORK
                        )
                    }
                }

                response?.let { failedResponse ->
                    if(failedResponse.hasErrors()){
                        // The first error whose extensions map has errorType equal to
                        // "UNAVAILABLE" decides the outcome; an error with no extensions map does
                        // not match.
                        val availabilityError = failedResponse.errors?.firstOrNull {
                            it.extensions?.get("errorType") == "UNAVAILABLE"
                        }
                        availabilityError?.let {
                            return@runBlocking StatsRetention.submitAggregated(
                                StatsStatus.ERROR_UNAVAILABLE
                            )
                        }
                    }
                }
                // Any other Apollo exception ends as ERROR_UNKNOWN, including an errored response
                // without the UNAVAILABLE marker.
                return@runBlocking StatsRetention.submitAggregated(
                    StatsStatus.ERROR_UNKNOWN
                )
            }
        }
    }
}
