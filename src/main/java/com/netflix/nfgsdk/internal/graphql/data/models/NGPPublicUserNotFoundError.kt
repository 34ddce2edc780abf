/*
 * Holds the NGPPublicUserNotFoundError object type, declared as implementing the Error interface
 * type.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPPublicUserNotFoundError {
  companion object {
    val type: ObjectType = ObjectType("NGPPublicUserNotFoundError", implements = listOf(Error.type))
  }
}
