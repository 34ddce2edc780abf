/*
 * The init block builds one Volley queue whose network is an MslNetwork aimed at the registry's
 * GraphQL URL, and starts it. It then sets up a GraphQL repository whose config receives this
 * object, the DataRequestSender that puts requests on that queue. The queue runs from construction
 * until stop, and graphQLRepository and graphQLClient expose the same repository.
 */
package com.netflix.mediaclient.net

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.NoCache
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.datarequest.DataRequestSender
import com.netflix.mediaclient.service.network.request.priority.RequestPriority
import com.netflix.mediaclient.service.webclient.EndpointRegistry
import com.netflix.mediaclient.util.GraphQlConfig
import com.netflix.msl.client.MslNetwork
import com.netflix.msl.client.config.ServiceConfig
import com.netflix.msl.client.d.HttpConnection
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import com.netflix.nfgsdk.internal.graphql.impl.client.NetflixApolloClient
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository
import io.reactivex.Observable
import java.net.URL

/**
 * The platform's network layer: the Volley queue whose requests go through the message-security
 * layer to the GraphQL endpoint of the endpoint registry, and the GraphQL repository over it.
 */
class NetworkManager(
    context: Context,
    endpointRegistry: EndpointRegistry,
    httpClientFactory: HttpClientFactory = HttpConnectionFactory(context)
) : DataRequestSender {
    private val requestQueue: RequestQueue
    private val graphQLRepository: GraphQLRepository

    init {
        // getUrl asks the registry on every call, so later requests follow any change in the
        // registry's URL.
        val endpoint = object : ServiceConfig.Endpoint {
            override fun getUrl(): URL = endpointRegistry.getGraphQLApiUri()

            // Only url, headers and tag reach the factory; annotations are not passed on.
            override fun openConnection(
                url: String,
                headers: Map<String, String>?,
                tag: Any?,
                annotations: List<Any>?
            ): HttpConnection = httpClientFactory.createConnection(url, headers, tag)
        }
        // NoCache sends every request to the network; MslNetwork over this endpoint does the
        // transport.
        requestQueue = httpClientFactory.createRequestQueue(NoCache(), MslNetwork(ServiceConfig(endpoint)), "msl")
        // Started before any request can be added, so the queue's threads run from construction
        // until stop.
        requestQueue.start()
        // Unlike the endpoint, this copies the URL as text once, so the GraphQL settings keep the
        // value seen at construction.
        val graphQlSettings = GraphQlConfig(endpointRegistry.getGraphQLApiUri().toString(), this)
        // Nothing destroys the repository before the process ends.
        graphQLRepository = GraphQLRepositoryImpl(NetflixApolloClient(graphQlSettings), Observable.never())
        Log.d(TAG, "GraphQL endpoint ${graphQlSettings.baseUrl}")
    }

    /**
     * Always true: it only queues, and the request's result arrives through its own Volley
     * listeners.
     */
    override fun addDataRequest(request: Request<*>): Boolean {
        requestQueue.add(request)
        return true
    }

    fun graphQLRepository(): GraphQLRepository = graphQLRepository

    /**
     * The repository seen as a GraphQL client: the tag is the profile the request is made for.
     */
    fun graphQLClient(): GraphQLClient = object : GraphQLClient {
        override suspend fun <Q : Query.Data> query(query: Query<Q>, tag: String): ApolloResponse<Q> =
            graphQLRepository.query(query, tag)

        // The repository always gets false as the last argument, whatever optimistic holds; mode
        // and tag pass through unchanged.
        override suspend fun <M : Mutation.Data> mutate(
            mutation: Mutation<M>,
            mode: RequestPriority,
            tag: String,
            optimistic: Boolean
        ): ApolloResponse<M> = graphQLRepository.mutation(mutation, mode, tag, false)
    }

    /**
     * Stops the queue's threads; requests still queued get no answer.
     */
    fun stop() {
        requestQueue.stop()
    }

    private companion object {
        const val TAG = "nf_network_manager"
    }
}
