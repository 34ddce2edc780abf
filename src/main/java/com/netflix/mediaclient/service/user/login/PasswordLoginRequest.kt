/*
 * Runs one password login. execute builds the NgpLogin mutation from the login parameters and
 * sends it on the IO dispatcher through the network agent's GraphQL repository. The answer becomes
 * an account and a status, which go to the callback on the main dispatcher. Success carries
 * AccountData built from the owner guid and profiles, a server failure cause is mapped by
 * statusOf, and a thrown error is mapped by UserAgentHelper.statusFor.
 */
package com.netflix.mediaclient.service.user.login

import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.network.NetworkAgent
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgentHelper
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation
import com.netflix.nfgsdk.internal.graphql.data.b.LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The password login request (NgpLogin): the account on success, else the status of the
 * server's failure cause. The callback runs on the main thread.
 */
class PasswordLoginRequest(
    private val serviceProvider: AgentRepository,
    private val params: LoginParams,
    private val callback: Callback
) {
    interface Callback {
        fun onLoginComplete(accountData: AccountData?, status: Status)
    }

    fun execute() {
        // Looked up on the caller's thread. If no NetworkAgent is registered, the not-null
        // assertion throws here, before anything is launched.
        val repository = serviceProvider.getAgent(NetworkAgent::class.java)!!.graphQLRepository()
        // A null country code is sent as an absent value rather than as null.
        val mutation = NgpLoginMutation(
            LoginCredentials(params.userLoginId, params.password, Optional.presentIfNotNull(params.countryCode)),
            params.recaptchaResult,
            ProfileAvatarDimension.AVATAR_SIZE_64,
            null
        )
        CoroutineScope(Dispatchers.IO).launch {
            var accountData: AccountData? = null
            val status: Status = try {
                // dataAssertNoErrors throws when the response has GraphQL errors or no data, which
                // sends the attempt to the catch below.
                val result = repository.mutate(mutation).dataAssertNoErrors.ngpLogin
                val account = result?.onLoginSuccess?.account
                if (account != null) {
                    accountData = AccountData(account.accountFields.ownerGuid, account.accountFields.profiles)
                    Statuses.OK
                } else {
                    // An answer that is neither success nor failure, such as a null ngpLogin, also
                    // lands here, and statusOf(null) gives NGP_LOGIN_UNKNOWN_ERROR.
                    NetflixStatus(statusOf(result?.onLoginFailure?.cause))
                }
            } catch (e: Exception) {
                Log.w(TAG, "ngpLogin failed: $e")
                UserAgentHelper.statusFor(e, StatusCode.NGP_LOGIN_UNKNOWN_ERROR)
            }
            Log.d(TAG, "onLoginComplete $status")
            // accountData stays null on every path except success, so the callback gets an account
            // exactly when the status is OK.
            withContext(Dispatchers.Main) {
                callback.onLoginComplete(accountData, status)
            }
        }
    }

    companion object {
        private const val TAG = "nf_login_request"

        @JvmStatic
        fun statusOf(cause: LoginFailureCause?): StatusCode = when (cause) {
            LoginFailureCause.INCORRECT_USER_LOGIN_ID -> StatusCode.USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID
            LoginFailureCause.INCORRECT_PHONE_NUMBER -> StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER
            LoginFailureCause.INCORRECT_PASSWORD -> StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD
            LoginFailureCause.INACTIVE_SUBSCRIPTION -> StatusCode.USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION
            LoginFailureCause.THROTTLING -> StatusCode.USER_SIGNIN_THROTTLED
            LoginFailureCause.INELIGIBLE -> StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE
            LoginFailureCause.APP_UPDATE_REQUIRED -> StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED
            else -> StatusCode.NGP_LOGIN_UNKNOWN_ERROR
        }
    }
}
