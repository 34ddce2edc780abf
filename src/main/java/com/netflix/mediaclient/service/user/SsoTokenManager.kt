/*
 * Keeps the account's SSO token in two places, the user manager and the shared SSO store, and
 * updates both from server answers on IO coroutines. createSsoToken and a successful refresh both
 * end in onSsoToken, which writes the token with this app's package name and the current time.
 * deleteSsoToken clears both by storing an empty token. Failures are only logged: the stored token
 * is left as it was and nothing is retried.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.network.NetworkAgent
import com.netflix.mediaclient.service.user.errors.ErrorStatusMapper
import com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.RenewSSOTokenMutation
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The SSO token of the signed-in account: made by the server after a sign-in, renewed at start,
 * and written to the shared SSO store, from which the other apps sign in with it. Deleting it
 * withdraws it from the store.
 */
class SsoTokenManager(private val context: Context, private val agentRepository: AgentRepository) {
    /**
     * Looked up on every use. The cast fails if the user agent is missing or is not a
     * UserAgentImpl.
     */
    private val userManager: UserManager
        get() = (agentRepository.getAgent(UserAgent::class.java) as UserAgentImpl).userManager

    /**
     * Throws if no network agent is registered.
     */
    private fun repository() = agentRepository.getAgent(NetworkAgent::class.java)!!.graphQLRepository()

    fun createSsoToken() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val token = repository().mutate(NgpCreateSSOTokenMutation()).dataAssertNoErrors.createSSOToken
                Log.d(TAG, "createSsoToken: token created")
                onSsoToken(token)
            } catch (e: Exception) {
                Log.w(TAG, "createSsoToken failed ${UserAgentHelper.statusFor(e, StatusCode.CREATE_SSO_TOKEN_FAILURE)}: $e")
            }
        }
    }

    /**
     * Renews the account's token; an account without one gets a new one.
     */
    fun refresh() {
        val token = userManager.ssoToken
        if (token == null) {
            // With no token there is nothing to renew, so a new one is requested instead.
            createSsoToken()
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = repository().mutate(RenewSSOTokenMutation(token)).dataAssertNoErrors.renewSSOToken
                val renewed = result?.onSSOTokenRenewed
                if (renewed != null) {
                    Log.d(TAG, "refresh: token renewed")
                    onSsoToken(renewed.ssoToken)
                } else {
                    // The refusal's reason is mapped to a status only for the log; the old token
                    // stays stored.
                    val status = ErrorStatusMapper.renewSsoStatus(result?.onSSOTokenNotRenewed?.reason?.value ?: "")
                    Log.w(TAG, "refresh: token not renewed $status")
                }
            } catch (e: Exception) {
                Log.w(TAG, "refresh failed ${UserAgentHelper.statusFor(e, StatusCode.RENEW_SSO_TOKEN_FAILURE)}: $e")
            }
        }
    }

    fun deleteSsoToken(reason: String) {
        Log.d(TAG, "deleteSsoToken $reason")
        userManager.setSsoToken(null)
        // Writes an empty token, which SsoLoginWorkflow's validity check refuses, so no app
        // running that check signs in from this blob.
        agentRepository.getNgpStoreApi().writeSsoStore(NgpStoreApi.NgpSsoStoreBlob("", context.packageName, System.currentTimeMillis()))
    }

    private fun onSsoToken(token: String) {
        // The user manager is updated before the shared store is written.
        userManager.setSsoToken(token)
        agentRepository.getNgpStoreApi().writeSsoStore(NgpStoreApi.NgpSsoStoreBlob(token, context.packageName, System.currentTimeMillis()))
    }

    private companion object {
        const val TAG = "nf_ssoTokenManager"
    }
}
