/*
 * Holds the NGPPublicUserLookupError object type, declared as implementing the Error interface
 * type.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPPublicUserLookupError {
  companion object {
    val type: ObjectType = ObjectType("NGPPublicUserLookupError", implements = listOf(Error.type))
  }
}
