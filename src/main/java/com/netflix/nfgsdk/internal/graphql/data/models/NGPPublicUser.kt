/*
 * Holds the schema type descriptor for NGPPublicUser, an object that implements Node.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPPublicUser {
  companion object {
    val type: ObjectType = ObjectType("NGPPublicUser", implements = listOf(Node.type))
  }
}
