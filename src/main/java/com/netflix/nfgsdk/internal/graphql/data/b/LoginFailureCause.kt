/*
 * Lists the known reasons a login can fail, each tied to its GraphQL raw string, together with the
 * EnumType that describes LoginFailureCause; safeValueOf maps incoming strings onto these
 * constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class LoginFailureCause(
    val rawValue: String,
) {
    INCORRECT_USER_LOGIN_ID(rawValue = "INCORRECT_USER_LOGIN_ID"),
    INCORRECT_PHONE_NUMBER(rawValue = "INCORRECT_PHONE_NUMBER"),
    INCORRECT_PASSWORD(rawValue = "INCORRECT_PASSWORD"),
    INACTIVE_SUBSCRIPTION(rawValue = "INACTIVE_SUBSCRIPTION"),
    THROTTLING(rawValue = "THROTTLING"),
    INELIGIBLE(rawValue = "INELIGIBLE"),
    APP_UPDATE_REQUIRED(rawValue = "APP_UPDATE_REQUIRED"),
    UNKNOWN_ERROR(rawValue = "UNKNOWN_ERROR"),
    /**
     * Fallback for raw values that match no other constant
     */
    UNKNOWN__(rawValue = "UNKNOWN__"),
    ;

    companion object {
        private val loginFailureCause = EnumType(
            name = "LoginFailureCause",
        )

        public fun type(): EnumType = loginFailureCause

        /**
         * Scans the constants in declaration order for an exact, case-sensitive match; any other
         * string, for example "incorrect_password", falls back to UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): LoginFailureCause = values().firstOrNull { entry ->
            entry.rawValue == rawValue
        } ?: UNKNOWN__

        val type: EnumType get() = type()
    }
}
