package com.netflix.mediaclient.service.network

import com.netflix.mediaclient.net.NetworkManager
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.webclient.WebClient
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository

/**
 * Agent that exposes the web client, the network layer and the GraphQL repository.
 */
interface NetworkAgent : Agent, GraphQLRepositoryProvider {
    fun webClient(): WebClient

    fun networkManager(): NetworkManager

    /**
     * Narrows the GraphQLRepositoryProvider contract so that callers holding a NetworkAgent get
     * the repository without a cast.
     */
    override fun graphQLRepository(): GraphQLRepository

    companion object
}
