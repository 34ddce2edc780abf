/*
 * Each field defaults to Optional.Absent, so an unset value stays distinct from
 * Optional.Present(null).
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.Optional

data class AcquisitionRecaptchaResult(
  val token: Optional<String?> = Optional.Absent,
  val text: Optional<String?> = Optional.Absent,
  val durationMs: Optional<Int?> = Optional.Absent
) {
}
