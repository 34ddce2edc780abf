/*
 * Defines the GraphQL access used by the SDK's agents. Implementers supply two operations, query
 * and mutation, and three default methods route to them with fixed arguments.
 */
package com.netflix.nfgsdk.internal.graphql.repository

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.service.network.request.priority.RequestPriority

/**
 * Runs GraphQL operations against the server. `execute`, `executeQuery` and `mutate` are the
 * short forms callers use: no profile, NORMAL priority and no user tokens unless given.
 */
interface GraphQLRepository {
    suspend fun <Q : Query.Data> query(query: Query<Q>, profileGuid: String? = null): ApolloResponse<Q>

    /**
     * Here every option must be passed, because the defaults live only in mutate.
     */
    suspend fun <M : Mutation.Data> mutation(
        mutation: Mutation<M>,
        priority: RequestPriority,
        profileGuid: String?,
        requestUserTokens: Boolean,
    ): ApolloResponse<M>

    /**
     * Always sends without a profile GUID, because it relies on query's default.
     */
    suspend fun <Q : Query.Data> execute(query: Query<Q>): ApolloResponse<Q> = query(query)

    suspend fun <Q : Query.Data> executeQuery(query: Query<Q>, profileGuid: String?): ApolloResponse<Q> =
        query(query, profileGuid)

    suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        priority: RequestPriority? = RequestPriority.NORMAL,
        profileGuid: String? = null,
        requestUserTokens: Boolean = false,
    ): ApolloResponse<M> = mutation(mutation, priority ?: RequestPriority.NORMAL, profileGuid, requestUserTokens)
}
