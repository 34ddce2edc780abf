/*
 * Models the renewal refusal reason enum, with its schema type and a lookup that falls back
 * instead of throwing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

/**
 * Why the server refused to renew an SSO token. No reason is named anywhere in this code, so every
 * value the server sends reads as UNKNOWN__.
 */
public enum class SSOTokenNotRenewedReason(
  public val `value`: String,
) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("SSOTokenNotRenewedReason")

    /**
     * Scans the constants by value; a miss returns UNKNOWN__ rather than throwing as valueOf
     * would.
     */
    public fun fromValue(`value`: String): SSOTokenNotRenewedReason = values().firstOrNull { it.value ==
        value } ?: UNKNOWN__
  }
}
