/*
 * Carries a password sign-in's inputs; countryCode and recaptchaResult default to null.
 */
package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.graphql.data.models.AcquisitionRecaptchaResult

/**
 * What a password sign-in sends: the email or phone number, the password, the phone number's
 * country, and the recaptcha result when the login form had one.
 */
class LoginParams(
    val userLoginId: String,
    val password: String,
    val countryCode: String? = null,
    val recaptchaResult: AcquisitionRecaptchaResult? = null
) {
    /**
     * Leaves out the password and the recaptcha result, so printing the params never shows them.
     */
    override fun toString(): String = "LoginParams{userLoginId=$userLoginId, countryCode=$countryCode}"
}
