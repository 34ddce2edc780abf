package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.UnionType

public class ConfigurationOutcome {
  public companion object {
    /**
     * Configuration lookup resolves to either Configuration or ConfigurationError, never both.
     */
    public val type: UnionType = UnionType(
      name = "UPIConfigurationOutcome",
      Configuration.type, ConfigurationError.type
    )
  }
}
