/*
 * Describes the GraphQL object type FeatureUnavailable as one instance, which type() returns each
 * time it is called.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class FeatureUnavailable {
    companion object Types {
        private val definition = ObjectType(
            name = "FeatureUnavailable",
        )

        public fun type(): ObjectType = definition
    }
}
