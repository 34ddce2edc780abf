/*
 * Maps GraphQL enum strings to constants, each keeping its exact wire string in rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class AppVersionState(
  public val rawValue: String,
) {
  APP_UPDATED("APP_UPDATED"),
  NEW_INSTALL("NEW_INSTALL"),
  NORMAL("NORMAL"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    init {
      // The GraphQL type descriptor is built but not retained.
      EnumType("AppVersionState")
    }

    /**
     * The match is exact and case-sensitive, so any unlisted string, such as "normal", falls back
     * to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): AppVersionState = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
