/*
 * Interface a GraphQL client reads its setup from. GraphQlSettings fills it from nullable
 * properties and throws when the URL or engine is missing.
 */
package com.netflix.nfgsdk.internal.graphql.client.config

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What a GraphQL client is built from: the server URL, the engine that carries the requests, the
 * dispatcher (null for the default) and whether queries are sent as persisted-query hashes.
 */
interface GraphQLClientConfig {
    fun serverUrl(): String

    fun httpEngine(): HttpEngine

    fun dispatcher(): CoroutineDispatcher?

    fun enableAutoPersistedQueries(): Boolean
}
