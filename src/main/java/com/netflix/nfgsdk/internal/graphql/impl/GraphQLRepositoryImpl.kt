/*
 * Sends GraphQL queries and mutations through the wrapped Apollo client, forcing HTTP POST for
 * both, and adds internal headers before the call runs. Each method builds a call from
 * apolloClient.client and adds a profile header only when a guid is given. It then sets a priority
 * header and suspends on execute() until the response arrives. Queries always go out at NORMAL
 * priority, while mutations take their priority from the caller and can also ask for user tokens.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.netflix.mediaclient.service.network.request.priority.RequestPriority
import com.netflix.nfgsdk.internal.graphql.impl.client.NetflixApolloClient
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository
import io.reactivex.Observable

class GraphQLRepositoryImpl internal constructor(
    netflixApolloClient: NetflixApolloClient,
    destroyObservable: Observable<Unit>
) : GraphQLRepository {
    private val apolloClient = netflixApolloClient

    override suspend fun <Q : Query.Data> query(
        query: Query<Q>,
        profileGuid: String?
    ): ApolloResponse<Q> {
        return apolloClient.client
            .query(query)
            .apply {
                // set headers
                if (!profileGuid.isNullOrEmpty()) {
                    // Both null and empty guids skip this header, so a blank profile value is
                    // never sent.
                    addHttpHeader("X-Netflix-Internal-Profile-Guid", profileGuid)
                }
                // Queries take no priority argument, so the header always carries
                // RequestPriority.NORMAL's string form.
                addHttpHeader(
                    "X-Netflix-Internal-Volley-Priority",
                    RequestPriority.NORMAL.toString()
                )
            }
            .httpMethod(HttpMethod.Post)
            .execute()
    }

    override suspend fun <M : Mutation.Data> mutation(
        mutation: Mutation<M>,
        priority: RequestPriority,
        profileGuid: String?,
        requestUserTokens: Boolean,
    ): ApolloResponse<M> {
        return apolloClient.client
            .mutation(mutation)
            .apply {
                // set headers
                if (!profileGuid.isNullOrEmpty()) {
                    addHttpHeader("X-Netflix-Internal-Profile-Guid", profileGuid)
                }

                // The header appears only when requestUserTokens is true; false sends no header at
                // all rather than a "false" value.
                if (requestUserTokens) {
                    addHttpHeader(
                        "X-Netflix-Internal-Request-User-Tokens", "true"
                    )
                }
                // Added after the optional headers, so every mutation carries a priority header
                // whatever the other flags are.
                addHttpHeader(
                    "X-Netflix-Internal-Volley-Priority",
                    priority.toString()
                )
            }
            .httpMethod(HttpMethod.Post)
            .execute()

    }
}
