/*
 * Holds one shared ImmutableStatus for each listed StatusCode, so callers can report a result
 * without building a new status object. As interface fields, each one is implicitly public, static
 * and final, and is created when the interface is initialised. None of them carries a message, a
 * display message or a network-error flag, and isSuccess and isError come from the wrapped
 * StatusCode. Neither ImmutableStatus nor BaseStatus overrides equals, so a status matches one of
 * these constants only when it is the very same instance.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 *  Shared immutable statuses.
 */
public interface Statuses {

    /**
     * General outcomes; a NetflixStatus built with one of these codes is still a different object
     * from the shared constant.
     */
    ImmutableStatus OK = new ImmutableStatus(StatusCode.OK);
    ImmutableStatus UNKNOWN = new ImmutableStatus(StatusCode.UNKNOWN);
    ImmutableStatus NO_CONNECTIVITY = new ImmutableStatus(StatusCode.NO_CONNECTIVITY);

    /**
     * The start-up timeout and the MSL_ client creation failures.
     */
    ImmutableStatus INIT_SERVICE_TIMEOUT = new ImmutableStatus(StatusCode.INIT_SERVICE_TIMEOUT);
    ImmutableStatus MSL_FAILED_TO_CREATE_CLIENT_ON_APPBOOT = new ImmutableStatus(StatusCode.MSL_FAILED_TO_CREATE_CLIENT_ON_APPBOOT);
    ImmutableStatus MSL_FAILED_TO_CREATE_CLIENT = new ImmutableStatus(StatusCode.MSL_FAILED_TO_CREATE_CLIENT);
    ImmutableStatus MSL_APPBOOT_RETRY_MAX_REACHED = new ImmutableStatus(StatusCode.MSL_APPBOOT_RETRY_MAX_REACHED);
    /**
     * DRM_FAILURE_ statuses, grouped by where provisioning or key handling failed; each one wraps
     * the StatusCode of the same name.
     */
    ImmutableStatus DRM_FAILURE_GOOGLE_CDM_PROVISIONING_DENIED = new ImmutableStatus(StatusCode.DRM_FAILURE_GOOGLE_CDM_PROVISIONING_DENIED);
    ImmutableStatus DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING = new ImmutableStatus(StatusCode.DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING);
    ImmutableStatus DRM_FAILURE_CDM_FAILED_TO_PROVIDE_PROVISION_RESPONSE = new ImmutableStatus(StatusCode.DRM_FAILURE_CDM_FAILED_TO_PROVIDE_PROVISION_RESPONSE);
    ImmutableStatus DRM_FAILURE_CDM_PROVISIONING_EMPTY = new ImmutableStatus(StatusCode.DRM_FAILURE_CDM_PROVISIONING_EMPTY);
    ImmutableStatus DRM_FAILURE_CDM_PROVISIONING = new ImmutableStatus(StatusCode.DRM_FAILURE_CDM_PROVISIONING);
    ImmutableStatus DRM_FAILURE_CDM_GENERIC_ERROR = new ImmutableStatus(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
    ImmutableStatus DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST = new ImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST);
    ImmutableStatus DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE = new ImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE);
    ImmutableStatus DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED = new ImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED);
    /**
     * MSL_ statuses for a blacklisted device and a bad challenge.
     */
    ImmutableStatus MSL_BLACKLISTED_DEVICE_FATAL = new ImmutableStatus(StatusCode.MSL_BLACKLISTED_DEVICE_FATAL);
    ImmutableStatus MSL_BAD_CHALLENGE = new ImmutableStatus(StatusCode.MSL_BAD_CHALLENGE);
    /**
     * The constant name and the wrapped code match here, as for every field, even though the
     * declaration wraps across lines.
     */
    ImmutableStatus WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE = new ImmutableStatus(StatusCode
            .WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE);
    ImmutableStatus DRM_FAILURE_MEDIADRM_STATE_EXCEPTION = new ImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION);
    /**
     * Internal failures and profile-related failures, including an incorrect profile access PIN.
     */
    ImmutableStatus INTERNAL_ERROR = new ImmutableStatus(StatusCode.INTERNAL_ERROR);
    ImmutableStatus PRIMARY_PROFILE_NOT_FOUND = new ImmutableStatus(StatusCode.PRIMARY_PROFILE_NOT_FOUND);
    ImmutableStatus ESN_MIGRATION_NO_CONNECTIVITY = new ImmutableStatus(StatusCode.ESN_MIGRATION_NO_CONNECTIVITY);
    ImmutableStatus PROFILE_ACCESS_PIN_INCORRECT = new ImmutableStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT);
    ImmutableStatus UNEXPECTED_INTERNAL_FAILURE = new ImmutableStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE);
    /**
     * MSL_ profile switch and logout failures, followed by the SWITCH_PROFILE_ cases for an
     * unknown id and missing offline data.
     */
    ImmutableStatus MSL_SWITCH_PROFILE_FAILED = new ImmutableStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED);
    ImmutableStatus MSL_LOGOUT_FAILED = new ImmutableStatus(StatusCode.MSL_LOGOUT_FAILED);
    ImmutableStatus MSL_LOGOUT_USERAGENT_NOT_INITIALIZED = new ImmutableStatus(StatusCode.MSL_LOGOUT_USERAGENT_NOT_INITIALIZED);
    ImmutableStatus SWITCH_PROFILE_UNKNOWN_ID = new ImmutableStatus(StatusCode.SWITCH_PROFILE_UNKNOWN_ID);
    ImmutableStatus SWITCH_PROFILE_OFFLINE_IDS_MISSING = new ImmutableStatus(StatusCode.SWITCH_PROFILE_OFFLINE_IDS_MISSING);
    ImmutableStatus SWITCH_PROFILE_OFFLINE_USERID_TOKEN_MISSING = new ImmutableStatus(StatusCode.SWITCH_PROFILE_OFFLINE_USERID_TOKEN_MISSING);
    ImmutableStatus NGP_PLATFORM_NOT_CREATED = new ImmutableStatus(StatusCode.NGP_PLATFORM_NOT_CREATED);
    /**
     * Sign-in outcomes: throttling, a default failure, and failures tied to subscription,
     * password, login id and eligibility.
     */
    ImmutableStatus USER_SIGNIN_THROTTLED = new ImmutableStatus(StatusCode.USER_SIGNIN_THROTTLED);
    ImmutableStatus USER_SIGNIN_FAILURE_DEFAULT = new ImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    ImmutableStatus USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION = new ImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION);
    ImmutableStatus USER_SIGNIN_FAILURE_INCORRECT_PASSWORD = new ImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD);
    ImmutableStatus USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID = new ImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID);
    ImmutableStatus USER_SIGNIN_FAILURE_INELIGIBLE = new ImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
    /**
     * NGP_ login, offline token and app update statuses.
     */
    ImmutableStatus NGP_LOGIN_INCORRECT_PHONE_NUMBER = new ImmutableStatus(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER);
    ImmutableStatus NGP_LOGIN_UNKNOWN_ERROR = new ImmutableStatus(StatusCode.NGP_LOGIN_UNKNOWN_ERROR);
    ImmutableStatus NGP_OFFLINE_TOKEN_EXPIRED = new ImmutableStatus(StatusCode.NGP_OFFLINE_TOKEN_EXPIRED);
    ImmutableStatus NGP_ACCESS_APP_UPDATE_REQUIRED = new ImmutableStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    /**
     * SSO token failures covering creation, renewal, consumption, and a missing token at sign-in.
     */
    ImmutableStatus CREATE_SSO_TOKEN_FAILURE = new ImmutableStatus(StatusCode.CREATE_SSO_TOKEN_FAILURE);
    ImmutableStatus RENEW_SSO_TOKEN_FAILURE = new ImmutableStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE);
    ImmutableStatus SIGNIN_NO_SSO_TOKEN = new ImmutableStatus(StatusCode.SIGNIN_NO_SSO_TOKEN);
    ImmutableStatus CONSUME_SSO_TOKEN_FAILURE = new ImmutableStatus(StatusCode.CONSUME_SSO_TOKEN_FAILURE);
    ImmutableStatus NGP_LOGIN_CONFIG_RESPONSE_MISSING_DATA = new ImmutableStatus(StatusCode.NGP_LOGIN_CONFIG_RESPONSE_MISSING_DATA);
    /**
     * Push token registration and revocation failures; as with the rest, these shared instances
     * offer no way to attach a message.
     */
    ImmutableStatus PUSH_FAILED_TO_REGISTER_TOKEN = new ImmutableStatus(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN);
    ImmutableStatus PUSH_FAILED_TO_REVOKE_TOKEN = new ImmutableStatus(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN);
}
