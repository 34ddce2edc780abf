/*
 * Signs in from a token found in the shared SSO store and reports one Status to the caller's
 * lambda on the handler thread. start reads the store with a validity test. A usable token is sent
 * in the SSO login mutation on an IO coroutine, and the returned account is finished through
 * SignInFlow.completeSignIn. Every failure, whether from the server, an exception or
 * completeSignIn, logs one SignInFailed event; success logs SignInSucceeded.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignInFailed
import com.netflix.cl.model.event.discrete.game.SignInSucceeded
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.models.NGPSSOLoginFailureCause
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sign-in with the SSO token another app left in the shared SSO store: the newest token not
 * written by this app nor by an app whose tokens the configuration revokes is consumed by the
 * server, which answers with the account. Without a token the flow ends with SIGNIN_NO_SSO_TOKEN.
 */
class SsoLoginWorkflow(
    handler: Handler,
    userAgent: UserAgentImpl,
    mslAgent: MslAgent,
    private val ngpStoreApi: NgpStoreApi
) : SignInFlow(handler, userAgent, mslAgent) {

    fun start(callback: (Status) -> Unit) {
        val ownPackage = userAgent.getContext().packageName
        // A missing config agent means no package is revoked.
        val revoked = userAgent.getAgentRepository().getAgent(ConfigAgent::class.java)?.getSsoRevokedAppPackages() ?: emptyList()
        ngpStoreApi.readSsoStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob> {
            // Rejects empty tokens and tokens this app wrote, which also covers the empty blob
            // SsoTokenManager.deleteSsoToken writes. For example, a token from another package
            // that is on the revoked list is refused.
            override fun isResponseValid(response: NgpStoreApi.NgpSsoStoreBlob?): Boolean =
                response != null && !response.ssoToken.isNullOrEmpty() && response.writer != ownPackage && response.writer !in revoked

            override fun onNgpStoreReadDone(response: NgpStoreApi.NgpSsoStoreBlob?) {
                // Null here is taken to mean there is no acceptable token.
                if (response == null) {
                    Log.i(TAG, "$flowName no SSO token in the shared store")
                    handler.post { callback(Statuses.SIGNIN_NO_SSO_TOKEN) }
                } else {
                    Log.i(TAG, "$flowName consuming the SSO token of ${response.writer}")
                    consumeSsoToken(response.ssoToken, callback)
                }
            }
        })
    }

    private fun consumeSsoToken(ssoToken: String, callback: (Status) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val failure: Status = try {
                val result = mslAgent.graphQLRepository()
                    .mutate(NgpSSOLoginMutation(ssoToken, ProfileAvatarDimension.AVATAR_SIZE_64, null, null))
                    .dataAssertNoErrors.ngpSSOLogin
                val success = result?.onNGPSSOLoginSuccess
                if (success != null) {
                    val fields = success.account.accountFields
                    // Only the owner guid and the profiles are carried over from the answer.
                    val accountData = AccountData(fields.ownerGuid, fields.profiles)
                    // completeSignIn runs on the handler thread, and its own callbacks are posted
                    // again after it.
                    handler.post { completeSignIn(accountData, signInCallback(callback)) }
                    // Returning here skips the failure path below, so a success never logs
                    // SignInFailed here.
                    return@launch
                }
                val cause = result?.onNGPSSOLoginFailure?.cause
                // TOKEN_INVALID gets its own code. Any other cause, or no result at all, gives
                // CONSUME_SSO_TOKEN_FAILURE, with the server's localized text as the message when
                // present.
                NetflixStatus(
                    if (cause == NGPSSOLoginFailureCause.TOKEN_INVALID) StatusCode.CONSUME_SSO_TOKEN_INVALID else StatusCode.CONSUME_SSO_TOKEN_FAILURE
                ).apply {
                    result?.onNGPSSOLoginFailure?.localizedString?.value?.let { setMessage(it) }
                }
            } catch (e: Exception) {
                Log.w(TAG, "$flowName ngpSSOLogin failed: $e")
                UserAgentHelper.statusFor(e, StatusCode.CONSUME_SSO_TOKEN_FAILURE)
            }
            Log.i(TAG, "$flowName SSO sign-in failed $failure")
            // Logged here for server and exception failures. completeSignIn failures are logged in
            // signInCallback instead, so each attempt logs at most one failure.
            Logger.logEvent(SignInFailed(AuthType.sso))
            handler.post { callback(failure) }
        }
    }

    /**
     * Adapts SignInFlow's callback to the lambda, logging the result before passing on OK or the
     * failure status.
     */
    private fun signInCallback(callback: (Status) -> Unit) = object : SignInCallback {
        override fun onSignInFailed(status: Status) {
            Logger.logEvent(SignInFailed(AuthType.sso))
            callback(status)
        }

        override fun onSignInSucceeded() {
            Logger.logEvent(SignInSucceeded(AuthType.sso))
            callback(Statuses.OK)
        }
    }

    private companion object {
        const val TAG = "nf_userAgent_FlowSso"
    }
}
