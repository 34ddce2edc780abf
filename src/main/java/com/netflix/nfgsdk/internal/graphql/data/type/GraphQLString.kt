/*
 * Defines the String scalar once and exposes the same instance through a property and a function.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the schema's String scalar onto kotlin.String for Apollo adapters.
 */
public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
      name = "String",
      className = "kotlin.String"
    )

    /**
     * Returns the same instance as the property.
     */
    fun type(): CustomScalarType = type
  }
}
