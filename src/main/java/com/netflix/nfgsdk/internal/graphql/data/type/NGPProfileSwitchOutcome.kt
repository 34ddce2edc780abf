/*
 * Exposes an Apollo UnionType descriptor named NGPProfileSwitchOutcome whose member types are the
 * ProfileSwitchSuccess and NGPProfileSwitchFailure descriptors, in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProfileSwitchFailure
import com.netflix.nfgsdk.internal.graphql.data.models.ProfileSwitchSuccess

public class NGPProfileSwitchOutcome {
  public companion object {
    public val type: UnionType = UnionType(
      "NGPProfileSwitchOutcome",
      ProfileSwitchSuccess.profileSwitchSuccess(),
      NGPProfileSwitchFailure.type
    )
  }
}
