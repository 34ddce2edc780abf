/*
 * Holds the Apollo ObjectType for NGPSdkConfig, which declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class NGPSdkConfig {

  companion object {
    val type = ObjectType(
      name = "NGPSdkConfig"
    )
  }
}
