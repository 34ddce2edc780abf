package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class NGPProfileSwitchOutcome {
  public companion object {
    public val type: UnionType = UnionType(
      "NGPProfileSwitchOutcome",
      ContextType.type,
      SecondProfileSwitchOutcome.type,
      ThirdProfileSwitchOutcome.type
    )
  }
}
