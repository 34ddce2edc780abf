/*
 * Caches the login configuration in a volatile field after the first successful fetch. Later
 * getConfiguration calls answer at once, on the caller's thread, without a request. Failures are
 * not cached, so the next call fetches again. Calls made before the first fetch finishes each
 * start their own request.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.LoginConfigurationRequest
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * The login form's configuration (NgpLoginConfiguration: the field rules, recaptcha, the
 * countries), fetched once and kept; prefetched at start when a sign-in may follow.
 */
class NgpLoginConfigRequest(private val context: Context, private val mslAgent: MslAgent) {
    @Volatile
    private var configuration: NgpLoginConfigurationQuery.Data? = null

    fun getConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        val cached = configuration
        if (cached != null) {
            callback.onNgpLoginConfiguration(cached, Statuses.OK)
            return
        }
        fetch(callback)
    }

    fun prefetchConfiguration() {
        // Fetches with no callback, only to fill the cache.
        fetch(null)
    }

    private fun fetch(callback: UserAgent.NgpLoginConfigCallback?) {
        LoginConfigurationRequest(context, mslAgent.graphQLRepository(), object : LoginConfigurationRequest.ResponseCallback {
            override fun onSuccess(loginConfigurationData: NgpLoginConfigurationQuery.Data) {
                // Stored before the callback runs, so a getConfiguration made from that callback
                // already gets the cached value.
                configuration = loginConfigurationData
                callback?.onNgpLoginConfiguration(loginConfigurationData, Statuses.OK)
            }

            override fun onFailure(status: Status) {
                callback?.onNgpLoginConfiguration(null, status)
            }
        }).fetchLoginConfig()
    }
}
