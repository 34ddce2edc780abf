/*
 * Carries SDK configuration input whose androidParams defaults to Optional.Absent, which Apollo
 * omits from the request instead of sending null.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.b.AndroidSdkConfigParams

data class SdkConfigParams(
  val androidParams: Optional<AndroidSdkConfigParams> = Optional.Absent
) {
  /**
   * This prints the schema name NGPSdkConfigParams.
   */
  override fun toString(): String = "NGPSdkConfigParams(androidParams=$androidParams)"
}
