/*
 * Exposes the schema's Account object type, declared as implementing the Node interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class Account {
  companion object {
    val type: ObjectType = ObjectType("Account", implements = listOf(Node.type))

    fun type(): ObjectType = type
  }
}
