/*
 * Holds the Apollo ObjectType for AcquisitionLoginConfiguration, reachable as a property or
 * through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class AcquisitionLoginConfiguration {

  companion object {
    val type = ObjectType(
      name = "AcquisitionLoginConfiguration"
    )

    fun type(): ObjectType = type
  }
}
