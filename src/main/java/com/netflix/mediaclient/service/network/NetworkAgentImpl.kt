/*
 * Builds the network manager during agent start-up from the device-auth agent's endpoint registry.
 * It exposes that manager, its GraphQL repository and a web client. networkManager is lateinit, so
 * networkManager() and graphQLRepository() throw if called before doInit. doInit throws if no
 * device-auth agent is registered.
 */
package com.netflix.mediaclient.service.network

import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.net.NetworkManager
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.webclient.WebClient
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository

/**
 * The network agent: the network manager (the queue to the device-auth agent's GraphQL endpoint)
 * and its GraphQL repository.
 */
class NetworkAgentImpl(clientContext: PlatformClientContext, dependencies: List<String>) :
    ServiceAgent(clientContext, dependencies), NetworkAgent {
    override val name = "network"

    private lateinit var networkManager: NetworkManager
    /**
     * An anonymous WebClient that overrides nothing, created once and shared by every caller.
     */
    private val webClient = object : WebClient {}

    override fun doInit() {
        val endpointRegistry = getAgentRepository().getAgent(DeviceAuthAgent::class.java)!!.getEndpointRegistry()
        networkManager = NetworkManager(getContext(), endpointRegistry)
        initCompleted(Statuses.OK)
    }

    override fun webClient(): WebClient = webClient

    override fun networkManager(): NetworkManager = networkManager

    override fun graphQLRepository(): GraphQLRepository = networkManager.graphQLRepository()
}
