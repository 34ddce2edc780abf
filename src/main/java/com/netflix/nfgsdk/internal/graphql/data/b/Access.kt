/*
 * Describes the GraphQL object type NGPAccess, built once and declared as implementing the type
 * that AccessBase.type() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class Access {
    companion object Types {
        private val definition = ObjectType(
            name = "NGPAccess",
            implements = listOf(
                AccessBase.type(),
            ),
        )

        public fun type(): ObjectType = definition
    }
}
