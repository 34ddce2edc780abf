package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.EnumType

/**
 * Server error kinds for exceeded limits, matched by exact rawValue string.
 */
enum class LimitsExceededErrorType(val rawValue: String) {
  ONLINE_SLOTS_EXCEEDED("ONLINE_SLOTS_EXCEEDED"),
  TOKENS_EXCEEDED("TOKENS_EXCEEDED"),
  NO_SLOTS_AVAILABLE("NO_SLOTS_AVAILABLE"),
  /**
   * UNKNOWN__ is a placeholder for a value unknown to this version of the SDK.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
      name = "NGPLimitsExceededErrorType"
    )

    /**
     * Build an [LimitsExceededErrorType] from a raw value.
     */
    public fun safeValueOf(rawValue: String): LimitsExceededErrorType {
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      // Falling back here keeps new server values from breaking parsing of older clients.
      return UNKNOWN__
    }
  }
}
