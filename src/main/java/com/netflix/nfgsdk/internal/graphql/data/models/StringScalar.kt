package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the schema's String scalar onto kotlin.String for Apollo adapters.
 */
public class StringScalar {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
      name = "String",
      className = "kotlin.String"
    )
  }
}
