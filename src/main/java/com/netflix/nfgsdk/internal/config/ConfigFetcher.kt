/*
 * Fetches the SDK configuration by sending the Android config parameters, wrapped in
 * SdkConfigParams, through the GraphQL repository, and returns the ngpSdkConfig field, which may
 * be null.
 */
package com.netflix.nfgsdk.internal.config

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.b.AndroidSdkConfigParams
import com.netflix.nfgsdk.internal.graphql.data.models.SdkConfigParams

internal class ConfigFetcher(
    private val androidConfigParams: AndroidSdkConfigParams,
    private val graphQLRepository: GraphQLRepository
) {

    suspend fun fetchConfig(): NgpSdkConfigQuery.NgpSdkConfig? {
        // androidConfigParams is non-null, so presentIfNotNull always yields a present Optional.
        val query = NgpSdkConfigQuery(SdkConfigParams(Optional.presentIfNotNull(androidConfigParams)))
        val result = graphQLRepository.execute(query)
        // dataAssertNoErrors throws when the response has GraphQL errors or no data, so failures
        // propagate instead of returning null.
        val resultData = result.dataAssertNoErrors
        return resultData.ngpSdkConfig
    }

}
