/*
 * Declares the Uri custom scalar, mapped to kotlin.Any and available as a property or through
 * type().
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.CustomScalarType

class Uri {

  companion object {
    val type = CustomScalarType("Uri", "kotlin.Any")

    fun type(): CustomScalarType = type
  }
}
