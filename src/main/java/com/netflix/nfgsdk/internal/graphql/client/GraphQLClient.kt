package com.netflix.nfgsdk.internal.graphql.client

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.service.net.graphql.request.MutationMode

/**
 * Coroutine wrapper over Apollo operations; tag defaults to an empty string.
 */
internal interface GraphQLClient {
    suspend fun <Q : Query.Data> query(
        query: Query<Q>,
        tag: String = ""
    ): ApolloResponse<Q>

    /**
     * Execute a mutation operation using kotlin coroutines
     */
    suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        mode: MutationMode = MutationMode.NORMAL,
        tag: String = "",
        optimistic: Boolean = false,
    ): ApolloResponse<M>
}
