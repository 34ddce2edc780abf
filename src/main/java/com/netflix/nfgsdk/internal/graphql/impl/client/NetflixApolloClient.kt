/*
 * Builds the single ApolloClient that the rest of the GraphQL layer reads through the public
 * client property, and the builders take the server URL, HTTP engine and dispatcher from the
 * supplied GraphQLClientConfig. The init block picks one of two builders, depending on whether the
 * config enables automatic persisted queries. The dispatcher must be resolved before init runs,
 * because property initializers execute in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.impl.client

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTagHolder
import com.netflix.nfgsdk.internal.graphql.client.config.GraphQLClientConfig
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class NetflixApolloClient @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor(private val config: GraphQLClientConfig) {
    /**
     * Falls back to Dispatchers.IO when the config returns no dispatcher, so requests never run on
     * the caller's thread by default.
     */
    private val dispatcher: CoroutineDispatcher =
        config.dispatcher() ?: Dispatchers.IO
    val client: ApolloClient

    init {
        Log.d(getLogTag(), "Building ApolloClient")
        // The choice is made once at construction; changing the config flag later has no effect on
        // an already built client.
        client = if (config.enableAutoPersistedQueries()) {
            createAutoPersistedApolloClient(dispatcher)
        } else {
            createApolloClient(dispatcher)
        }
    }

    /**
     * Same transport as createApolloClient, but with persisted queries enabled, using POST both
     * for hash-only requests and for requests that carry the full query document.
     */
    private fun createAutoPersistedApolloClient(dispatcher: CoroutineDispatcher): ApolloClient {
        return ApolloClient.Builder()
            .requestedDispatcher(dispatcher)
            .networkTransport(
                HttpNetworkTransport.Builder()
                    .httpRequestComposer(DefaultHttpRequestComposer(config.serverUrl()))
                    .httpEngine(config.httpEngine())
                    .build()
            )
            .autoPersistedQueries(HttpMethod.Post, HttpMethod.Post)
            .build()
    }

    /**
     * Plain client that sends the full query document on every request.
     */
    private fun createApolloClient(dispatcher: CoroutineDispatcher): ApolloClient {
        return ApolloClient.Builder()
            .requestedDispatcher(dispatcher)
            .networkTransport(
                HttpNetworkTransport.Builder()
                    .httpRequestComposer(DefaultHttpRequestComposer(config.serverUrl()))
                    .httpEngine(config.httpEngine())
                    .build()
            )
            .build()
    }

    private companion object : LogTagHolder("NetflixApolloClient")
}
