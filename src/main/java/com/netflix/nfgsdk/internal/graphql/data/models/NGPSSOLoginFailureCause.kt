/*
 * Maps the NGPSSOLoginFailureCause wire strings to enum constants, with UNKNOWN__ as the fallback
 * for unrecognised values.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.EnumType

enum class NGPSSOLoginFailureCause(
  private val rawValue: String
) {
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  TOKEN_INVALID("TOKEN_INVALID"),
  UNKNOWN__("UNKNOWN__");

  fun wireValue(): String = rawValue

  companion object {
    /**
     * Scans the constants in order and compares strings exactly. For example, "TOKEN_INVALID"
     * gives TOKEN_INVALID, while "token_invalid" or any unlisted string gives UNKNOWN__.
     */
    fun from(rawValue: String): NGPSSOLoginFailureCause = values()
        .firstOrNull { it.wireValue() == rawValue } ?: UNKNOWN__

    val type = EnumType(name = "NGPSSOLoginFailureCause")
  }
}
