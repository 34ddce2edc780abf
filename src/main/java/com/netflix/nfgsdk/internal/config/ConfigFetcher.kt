package com.netflix.nfgsdk.internal.config

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.ConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.ConfigParams
import com.netflix.nfgsdk.internal.graphql.data.type.ConfigVariables

internal class ConfigFetcher(
    private val androidConfigParams: ConfigParams,
    private val graphQLRepository: GraphQLRepository
) {

    suspend fun fetchConfig(): ConfigQuery.Config? {
        val query = ConfigQuery(ConfigVariables(Optional.presentIfNotNull(androidConfigParams)))
        val result = graphQLRepository.execute(query)
        val resultData = result.dataAssertNoErrors
        return resultData.toConfig()
    }

}
