package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType

class NGPCheckAccessOutcome {

  companion object {
    /**
     * Members of the NGPCheckAccessOutcome union type
     */
    val type = UnionType(
      "NGPCheckAccessOutcome",
      CheckAccessResult.type,
      CheckAccessError.type
    )
  }
}
