/*
 * Maps nullable settings properties onto the GraphQL client config, so implementers supply only
 * the four properties.
 */
package com.netflix.nfgsdk.internal.graphql.api.settings

import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.nfgsdk.internal.graphql.client.config.GraphQLClientConfig
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The client's GraphQL settings, read by the GraphQL client as its config; isEnabled turns
 * persisted queries on.
 */
interface GraphQlSettings : GraphQLClientConfig {
    val isEnabled: Boolean
    val baseUrl: String?
    val dispatcher: CoroutineDispatcher?
    val httpEngine: HttpEngine?

    override fun serverUrl(): String = checkNotNull(baseUrl) { "No GraphQL base URL" }

    /**
     * Both serverUrl() and this throw IllegalStateException when the backing property is null, so
     * baseUrl and httpEngine must be set before a client is built. A null dispatcher passes
     * through.
     */
    override fun httpEngine(): HttpEngine = checkNotNull(httpEngine) { "No GraphQL http engine" }

    override fun dispatcher(): CoroutineDispatcher? = dispatcher

    override fun enableAutoPersistedQueries(): Boolean = isEnabled
}
