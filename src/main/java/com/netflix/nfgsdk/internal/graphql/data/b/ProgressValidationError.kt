/*
 * Describes the GraphQL object type NGPProgress_ValidationError, built once and declared as
 * implementing the type that Error.type gives, so it is listed under that type in the schema.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType
import com.netflix.nfgsdk.internal.graphql.data.models.Error

class ProgressValidationError {
    companion object Types {
        private val definition = ObjectType(
            name = "NGPProgress_ValidationError",
            implements = listOf(
                Error.type,
            ),
        )

        public fun type(): ObjectType = definition
    }
}
