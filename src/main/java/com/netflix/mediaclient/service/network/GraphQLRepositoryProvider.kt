/*
 * Implemented by MslAgent, whose MslAgentImpl forwards to the network agent's repository.
 */
package com.netflix.mediaclient.service.network

import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository

/**
 * Gives the GraphQL repository that requests to the server go through.
 */
interface GraphQLRepositoryProvider {
    fun graphQLRepository(): GraphQLRepository
}
