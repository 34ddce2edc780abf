package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * Descriptor for the "NGPLogoutOutcome" union; a response resolves to one of its two members.
 */
class LogoutOutcome {
    companion object Types {
        private val definition = UnionType(
            "NGPLogoutOutcome",
            LogoutSuccess.type(),
            LogoutError.type(),
        )

        public fun type(): UnionType = definition
    }
}
