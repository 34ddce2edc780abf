/*
 * Describes the NGPPublicUserOutcome union, whose members are NGPPublicUser and the not-found and
 * lookup error types; type() returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType

class NGPPublicUserOutcome {
  companion object {
    val type: UnionType = UnionType("NGPPublicUserOutcome", NGPPublicUser.type, NGPPublicUserNotFoundError.type,
        NGPPublicUserLookupError.type)

    fun type(): UnionType = type
  }
}
