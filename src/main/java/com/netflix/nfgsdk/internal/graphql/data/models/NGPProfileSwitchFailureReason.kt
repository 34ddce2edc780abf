package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.EnumType

/**
 * A failure reason during profile switch failure.
 */
enum class NGPProfileSwitchFailureReason(
  val rawValue: String,
) {
  /**
   * Passport token was not available.
   */
  PASSPORT_NOT_AVAILABLE("PASSPORT_NOT_AVAILABLE"),
  /**
   * Passport token provided is invalid.
   */
  PASSPORT_INVALID("PASSPORT_INVALID"),
  /**
   * Profile PIN for the profile switch operation was not provided.
   */
  PROFILE_ACCESS_PIN_NOT_SUPPLIED("PROFILE_ACCESS_PIN_NOT_SUPPLIED"),
  /**
   * Profile PIN for the profile switch operation was incorrect.
   */
  PROFILE_ACCCESS_PIN_INCORRECT("PROFILE_ACCCESS_PIN_INCORRECT"),
  /**
   * Profile PIN for the profile switch operation was incorrect.
   */
  PROFILE_ACCESS_PIN_INCORRECT("PROFILE_ACCESS_PIN_INCORRECT"),
  /**
   * Internal backend failure.
   */
  UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
  /**
   * Could not set new passport value in the response header.
   */
  FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER("FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),
  /**
   * Customer lookup failed during profile switch operation.
   */
  CUSTOMER_LOOKUP_FAILURE("CUSTOMER_LOOKUP_FAILURE"),
  /**
   * Customer not found during profile switch operation.
   */
  CUSTOMER_NOT_FOUND("CUSTOMER_NOT_FOUND"),
  /**
   * Failed to create gamer ID.
   */
  GAMER_ID_CREATION_FAILURE("GAMER_ID_CREATION_FAILURE"),
  /**
   * Failed to authorize a request to switch profiles.
   */
  AUTHORIZATION_FAILURE("AUTHORIZATION_FAILURE"),
  /**
   * Gamer profile GUID is missing in the subscriber record.
   */
  GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD("GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),
  /**
   * Failed to create gamer access token.
   */
  FAILED_TO_CREATE_GAMER_ACCESS_TOKEN("FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),
  /**
   * The requested gaming profile is not mature enough for the customer
   * to access.
   */
  PROFILE_NOT_MATURE_ENOUGH("PROFILE_NOT_MATURE_ENOUGH"),
  /**
   * The requested gaming profile has been deleted.
   */
  PROFILE_DELETED("PROFILE_DELETED"),
  /**
   * Used for a raw value that matches none of the other values.
   */
  UNKNOWN__("UNKNOWN__"),
  /**
   * UNKNOWN__ must stay last and is not a server value. fromRawValue falls back to it, so new
   * server values do not make parsing fail.
   */
  ;

  companion object {
    /**
     * Schema enum type handle, used in compiled field types.
     */
    val type: EnumType = EnumType("NGPProfileSwitchFailureReason")

    /**
     * The match is exact and case-sensitive and does a linear scan. Both spellings of the
     * incorrect-PIN value are kept as separate constants, so each raw value maps to its own
     * constant. For example, "PROFILE_ACCCESS_PIN_INCORRECT" gives PROFILE_ACCCESS_PIN_INCORRECT,
     * and "foo" gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): NGPProfileSwitchFailureReason = NGPProfileSwitchFailureReason.values().firstOrNull {
	      it.rawValue == rawValue } ?: UNKNOWN__
  }
}
