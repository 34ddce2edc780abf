/*
 * Queries the account with the supported languages and reduces the outcome to a Result. The Result
 * holds a status code and, on success only, an AccountData. execute is a suspend function that
 * switches no dispatcher itself, so it runs wherever its caller runs it.
 */
package com.netflix.mediaclient.service.user.request

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.UserAgentHelper
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository

/**
 * Fetches the signed-in account again (RefreshAccount), with the game's supported languages.
 */
class RefreshAccountRequest(private val graphQLRepository: GraphQLRepository, private val supportedLanguages: List<String>) {
    class Result(private val statusCode: StatusCode, private val userAccount: AccountData?) {
        fun statusCode(): StatusCode = statusCode

        fun userAccount(): AccountData? = userAccount
    }

    suspend fun execute(): Result {
        return try {
            val account = graphQLRepository
                .query(RefreshAccountQuery(ProfileAvatarDimension.AVATAR_SIZE_64, supportedLanguages))
                .dataAssertNoErrors.account
            if (account == null) {
                // An answer without an account counts as a sign-in failure, not a network one.
                Result(StatusCode.USER_SIGNIN_FAILURE_DEFAULT, null)
            } else {
                Result(StatusCode.OK, AccountData(account.accountFields.ownerGuid, account.accountFields.profiles))
            }
        } catch (e: Exception) {
            Log.w(TAG, "refreshAccount failed: $e")
            // Only the code is kept from the status found. With no Volley error in the chain, that
            // code is NETWORK_ERROR.
            Result(UserAgentHelper.statusFor(e, StatusCode.NETWORK_ERROR).getStatusCode(), null)
        }
    }

    private companion object {
        const val TAG = "nf_refresh_account"
    }
}
