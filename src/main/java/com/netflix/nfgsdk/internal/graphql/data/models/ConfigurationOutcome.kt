/*
 * Describes the UPIConfigurationOutcome union, whose two members are UPIConfiguration and
 * FeatureUnavailable, the latter read through its type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType
import com.netflix.nfgsdk.internal.graphql.data.b.FeatureUnavailable

public class ConfigurationOutcome {
  public companion object {
    public val type: UnionType = UnionType(
      name = "UPIConfigurationOutcome",
      UPIConfiguration.type, FeatureUnavailable.type()
    )
  }
}
