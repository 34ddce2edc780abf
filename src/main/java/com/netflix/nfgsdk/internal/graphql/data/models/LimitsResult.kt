/*
 * Describes the NGPLimitsResult union, whose members are Limits, obtained through its type() call,
 * and the NGPLimitsExceededError object type.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.b.Limits

public class LimitsResult {
  public companion object {
    public val type: UnionType = UnionType(
      name = "NGPLimitsResult",
      Limits.type(), NGPLimitsExceededError.type
    )
  }
}
