/*
 * Describes the GraphQL object type NGPAccessToken; the type property and type() both return the
 * same single instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class AccessToken {
    companion object Types {
        private val definition = ObjectType(
            name = "NGPAccessToken",
        )

        public fun type(): ObjectType = definition

        val type: ObjectType get() = type()
    }
}
