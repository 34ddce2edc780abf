/*
 * Supplies the endpoint, coroutine dispatcher, Apollo HTTP engine and debug flag that a GraphQL
 * client setup reads.
 */
package com.netflix.nfgsdk.internal.graphql.client.config

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

internal interface GraphQLConfig {
    val baseUrl: String
    val dispatcher: CoroutineDispatcher
    val httpEngine: HttpEngine
    val isDebug: Boolean
}
