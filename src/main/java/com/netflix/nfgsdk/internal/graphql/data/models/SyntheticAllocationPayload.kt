/*
 * Groups four optional, nullable version fields that all default to Optional.Absent, which keeps
 * an omitted field distinct from Optional.Present(null).
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.AppVersionState

data class SyntheticAllocationPayload(
  val appVersion: Optional<String?> = Optional.Absent,
  val appVersionState: Optional<AppVersionState?> = Optional.Absent,
  val osVersion: Optional<String?> = Optional.Absent,
  val sdkVersion: Optional<String?> = Optional.Absent
)
