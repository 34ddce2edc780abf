package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.Agent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * The agent of the message-security layer, through which GraphQL requests reach the server.
 */
interface MslAgent : Agent {
    fun graphQLClient(): GraphQLClient
}
