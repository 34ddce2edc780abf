/*
 * Describes the PublicIdentity object type and keeps one shared descriptor for it in the
 * companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class PublicIdentity {
  companion object {
    private val publicIdentityType: ObjectType = ObjectType(name = "PublicIdentity")

    fun publicIdentity(): ObjectType = publicIdentityType

    /**
     * The type property and type() both delegate to publicIdentity(), so either form yields the
     * same instance.
     */
    val type: ObjectType get() = publicIdentity()
    fun type(): ObjectType = publicIdentity()
  }
}
