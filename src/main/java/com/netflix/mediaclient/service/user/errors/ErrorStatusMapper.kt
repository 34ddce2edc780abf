package com.netflix.mediaclient.service.user.errors

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.apollographql.apollo3.api.Error
import com.netflix.nfgsdk.internal.graphql.data.models.NGPProfileSwitchFailureReason

object ErrorStatusMapper {
    /**
     * Returns the Client-specific StatusCode given a renewSsoToken operation error
     *
     * @param reason to map to a StatusCode.
     * @return NetflixStatus after mapping the error code.
     */
    @JvmStatic
    fun renewSsoStatus(reason: String): NetflixStatus {
        // Only the two exact reasons shown are told apart; any other string, including an empty
        // one, maps to the generic renew failure.
        return when (reason){
            "TOKEN_INVALID" -> NetflixStatus(StatusCode.RENEW_SSO_TOKEN_INVALID)
            "TOKEN_ACTIVE" -> NetflixStatus(StatusCode.RENEW_SSO_TOKEN_ACTIVE)
            else -> NetflixStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE)
        }
    }

    /**
     * Returns the Client-specific StatusCode given a profile switch failure reason
     *
     * @param reason to map to a StatusCode.
     * @param e optional error whose message is attached to the status.
     * @return NetflixStatus after mapping the error code.
     */
    @JvmStatic
    fun parseError(reason: NGPProfileSwitchFailureReason, e: Error?): NetflixStatus {
        // The when has no else branch, so every failure reason must be listed; adding a value to
        // that enum stops this from compiling until it is mapped here.
        val status: NetflixStatus =
            when (reason) {
                NGPProfileSwitchFailureReason.PASSPORT_NOT_AVAILABLE -> NetflixStatus(StatusCode.PASSPORT_NOT_AVAILABLE)
                NGPProfileSwitchFailureReason.PASSPORT_INVALID -> NetflixStatus(StatusCode.PASSPORT_INVALID)
                NGPProfileSwitchFailureReason.PROFILE_ACCESS_PIN_NOT_SUPPLIED -> NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED)
                NGPProfileSwitchFailureReason.PROFILE_ACCESS_PIN_INCORRECT -> NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT)
                NGPProfileSwitchFailureReason.UNEXPECTED_INTERNAL_FAILURE -> NetflixStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE)
                NGPProfileSwitchFailureReason.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER -> NetflixStatus(StatusCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER)
                NGPProfileSwitchFailureReason.CUSTOMER_LOOKUP_FAILURE -> NetflixStatus(StatusCode.CUSTOMER_LOOKUP_FAILURE)
                NGPProfileSwitchFailureReason.CUSTOMER_NOT_FOUND -> NetflixStatus(StatusCode.CUSTOMER_NOT_FOUND)
                NGPProfileSwitchFailureReason.GAMER_ID_CREATION_FAILURE -> NetflixStatus(StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE)
                NGPProfileSwitchFailureReason.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD -> NetflixStatus(StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD)
                NGPProfileSwitchFailureReason.AUTHORIZATION_FAILURE -> NetflixStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
                NGPProfileSwitchFailureReason.PROFILE_NOT_MATURE_ENOUGH -> NetflixStatus(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
                // The misspelled PIN value, the gamer token failure and the catch-all UNKNOWN__
                // all fall back to the generic switch failure rather than a specific code.
                NGPProfileSwitchFailureReason.PROFILE_ACCCESS_PIN_INCORRECT, NGPProfileSwitchFailureReason.FAILED_TO_CREATE_GAMER_ACCESS_TOKEN, NGPProfileSwitchFailureReason.UNKNOWN__ -> NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)
                NGPProfileSwitchFailureReason.PROFILE_DELETED -> NetflixStatus(StatusCode.SWITCH_PROFILE_DELETED)
            }

        // The server message is attached only when the error and its message are both non-null;
        // otherwise the status carries just its code and is not flagged for display.
        e?.message?.let {
            status.setMessage(it)
            status.setShouldShowMessage(true)
        }

        return status
    }

    /**
     * Returns the Client-specific StatusCode given an NGP Access failure
     *
     * @param limitAction to map to a StatusCode.
     * @param message optional error message.
     * @return NetflixStatus after mapping the error code.
     */
    fun limitStatus(limitAction: String, message: String?): NetflixStatus {
        // Matching is exact and case-sensitive, so an unrecognised or differently cased action
        // becomes the unknown-action denial.
        val status: NetflixStatus =
            when (limitAction) {
                "LOGOUT_SUGGESTED" -> NetflixStatus(StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED)
                "APP_UPDATE_REQUIRED" -> NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
                "FORCE_LOGOUT" -> NetflixStatus(StatusCode.NGP_ACCESS_FORCE_LOGOUT)
                "PROFILE_RESELECTION_REQUIRED" -> NetflixStatus(StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED)
                else -> NetflixStatus(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION)
            }
        // Any non-null message, even an empty one, is set and marked for display.
        message?.let {
            status.setMessage(it)
            status.setShouldShowMessage(true)
        }
        return status
    }

    /**
     * Returns the Client-specific StatusCode given an NGP Limit failure
     *
     * @param limitType to map to a StatusCode.
     * @param message optional error message.
     * @return NetflixStatus after mapping the error code.
     */
    fun limitExceededStatus(limitType: String?, message: String?): NetflixStatus {
        // A null limit type matches none of the strings and lands in the unknown-action branch.
        val status: NetflixStatus =
            when (limitType) {
                "ONLINE_SLOTS_EXCEEDED" -> NetflixStatus(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED)
                "TOKENS_EXCEEDED" -> NetflixStatus(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED)
                "NO_SLOTS_AVAILABLE" -> NetflixStatus(StatusCode.NGP_LIMIT_NO_SLOTS_AVAILABLE)
                else -> NetflixStatus(StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION)
            }
        message?.let {
            status.setMessage(it)
            status.setShouldShowMessage(true)
        }
        return status
    }
}
