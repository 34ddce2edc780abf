/*
 * Maps the schema's Long custom scalar to the Kotlin class kotlin.Any; type() returns this same
 * descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.CustomScalarType

public class LongScalar {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
      name = "Long",
      className = "kotlin.Any"
    )

    fun type(): CustomScalarType = type
  }
}
