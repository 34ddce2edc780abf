/*
 * Holds the Apollo ObjectType for AcquisitionTextInputConfiguration, reachable as a property or
 * through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class AcquisitionTextInputConfiguration {

  companion object {
    val type = ObjectType(
      name = "AcquisitionTextInputConfiguration"
    )

    fun type(): ObjectType = type
  }
}
