/*
 * Describes the GraphQL object type NGPLimits, created once and returned unchanged by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Limits {
    companion object Types {
        private val definition = ObjectType(
            name = "NGPLimits",
        )

        public fun type(): ObjectType = definition
    }
}
