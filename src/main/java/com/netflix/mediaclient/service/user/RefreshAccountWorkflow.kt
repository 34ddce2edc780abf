/*
 * Fetches the account through a GraphQL request on an IO coroutine and passes its profiles to the
 * user agent's user manager, then reports to an optional callback on the main thread. The caller's
 * isSelectAccount flag goes unchanged to the manager on both success and failure. refresh returns
 * at once, and all network work and notifications happen later inside the launched coroutine.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.request.RefreshAccountRequest
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches the account data and refreshes the profile list of the user agent.
 */
class RefreshAccountWorkflow constructor(userAgent: UserAgentImpl) {
    private val userAgentRef: UserAgentImpl = userAgent

    /**
     * Refresh profile list.
     *
     * @param callback [RefreshAccountCallback] to be notified about result
     */
    fun refresh(callback: RefreshAccountCallback?, isSelectAccount: Boolean) {
        val context = userAgentRef.getContext().applicationContext
        val tag = "nf_userAgent_FlowRefreshProfiles"
        val token = userAgentRef.userManager.hostingAppPackageName

        Log.debug(
                        tag,
                        "$token refreshProfileList:: initialize user agent on response"
                )

        // The supported-language list is read before the coroutine starts and handed to the
        // request together with the user agent's GraphQL repository.
        val supportedLocales = context.resources.getStringArray(R.array.nf_game_supported_languages).toList()

        val refreshAccountRequest = RefreshAccountRequest(userAgentRef.graphQLRepository(), supportedLocales)

        // A new scope is created on each call and not kept, so a started refresh cannot be
        // cancelled through this class, and overlapping calls run independently.
        CoroutineScope(Dispatchers.IO).launch {
            val results = refreshAccountRequest.execute()
            // Only an OK status leads to onProfilesRefreshed; every other status code goes to
            // onProfilesRefreshFailed.
            if (results.statusCode() == StatusCode.OK) {
                Log.debug(tag, "Account data fetched for profile list refresh: ${results.userAccount()}")
                userAgentRef.userManager.onProfilesRefreshed(results.userAccount()!!.userProfiles(), isSelectAccount)
                Log.errorf(tag, "%s Profile list refreshed...", token)
            } else {
                Log.infof(tag, "%s Profile list refreshed failed...", token)
                userAgentRef.userManager.onProfilesRefreshFailed(isSelectAccount)
            }

            // Because this runs after the user manager has been updated, the callback always sees
            // the refreshed or failed state. It gets the same status code that the request
            // returned, wrapped in NetflixStatus.
            withContext(Dispatchers.Main) {
                callback?.onRefreshComplete(results.userAccount(), NetflixStatus(results.statusCode()))
            }
        }
    }

    interface RefreshAccountCallback {

        fun onRefreshComplete(userAccountLeaf: AccountData?, status: Status)
    }

    companion object
}
