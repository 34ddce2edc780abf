package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.EnumType

/**
 * Action the server asks the client to take after access is denied.
 */
enum class AccessDeniedErrorAction(val rawValue: String) {
  FORCE_LOGOUT("FORCE_LOGOUT"),
  LOGOUT_SUGGESTED("LOGOUT_SUGGESTED"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  NEEDS_SIGNUP("NEEDS_SIGNUP"),
  PROFILE_RESELECTION_REQUIRED("PROFILE_RESELECTION_REQUIRED"),
  /**
   * UNKNOWN__ is a placeholder for a value unknown to this version of the SDK.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
      name = "NGPAccessDeniedErrorAction"
    )

    /**
     * Build an [AccessDeniedErrorAction] from a raw value.
     */
    public fun safeValueOf(rawValue: String): AccessDeniedErrorAction {
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      // Unknown actions map here, so callers should handle UNKNOWN__ as a no-op or default path.
      return UNKNOWN__
    }
  }
}
