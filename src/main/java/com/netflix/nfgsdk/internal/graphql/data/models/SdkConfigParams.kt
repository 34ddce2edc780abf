package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.Optional

/**
 * Absent by default, so androidParams is left out of the input unless set.
 */
data class SdkConfigParams(
  val androidParams: Optional<AndroidParams> = Optional.Absent
) {
  override fun toString(): String = "NGPSdkConfigParams(androidParams=$androidParams)"
}
