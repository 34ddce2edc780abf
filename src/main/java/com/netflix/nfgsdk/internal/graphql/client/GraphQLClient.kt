/*
 * Declares the suspend entry points for running Apollo queries and mutations, each returning the
 * raw ApolloResponse with an optional tag that defaults to empty.
 */
package com.netflix.nfgsdk.internal.graphql.client

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.service.network.request.priority.RequestPriority

interface GraphQLClient {
    /**
     * Unlike mutate, query takes no priority or optimistic flag, only the optional tag.
     */
    suspend fun <Q : Query.Data> query(
        query: Query<Q>,
        tag: String = ""
    ): ApolloResponse<Q>

    /**
     * Execute a mutation operation using kotlin coroutines
     */
    suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        mode: RequestPriority = RequestPriority.NORMAL,
        tag: String = "",
        optimistic: Boolean = false,
    ): ApolloResponse<M>
}
