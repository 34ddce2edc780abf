/*
 * Builds the Apollo UnionType NGPCheckAccessOutcome from the types returned by Access.type() and
 * AccessDeniedError.type(). The union is exposed only as the type property, with no type()
 * function.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.b.Access
import com.netflix.nfgsdk.internal.graphql.data.b.AccessDeniedError

class NGPCheckAccessOutcome {

  companion object {
    /**
     * Members of the NGPCheckAccessOutcome union type
     */
    val type = UnionType(
      "NGPCheckAccessOutcome",
      Access.type(),
      AccessDeniedError.type()
    )
  }
}
