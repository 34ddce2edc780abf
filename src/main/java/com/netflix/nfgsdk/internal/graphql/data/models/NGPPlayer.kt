/*
 * Holds the schema type descriptor for NGPPlayer, an object that implements Node.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPPlayer {
  companion object {
    val type: ObjectType = ObjectType("NGPPlayer", implements = listOf(Node.type))
  }
}
