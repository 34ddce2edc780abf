/*
 * Models the token scope enum with its schema type and a lookup that never throws on an
 * unrecognized name.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.EnumType

/**
 * Scope of an auto-login token (the createAutoLoginToken variable). No scope is named anywhere in
 * this code, so only UNKNOWN__ stands here.
 */
public enum class TokenScope(
  public val rawValue: String,
) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("TokenScope")

    /**
     * Every string, matched or not, yields UNKNOWN__, because it is the only constant and also the
     * fallback.
     */
    public fun safeValueOf(rawValue: String): TokenScope = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
