/*
 * Describes the GraphQL object type NGPAccessDeniedError, built once with the companion and
 * returned by type().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class AccessDeniedError {
    companion object Types {
        private val definition = ObjectType(
            name = "NGPAccessDeniedError",
        )

        public fun type(): ObjectType = definition
    }
}
