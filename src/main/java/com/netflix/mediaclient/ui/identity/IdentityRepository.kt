/*
 * Separates the handle screens from where their data comes from. getProfilesList answers through a
 * callback with a status, the full profile list and the current profile. The two handle requests
 * suspend until their result is ready.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * What the handle screen reads and sends: the profiles with the current one, and the handle
 * requests. The requests give null when there is no user agent to send them.
 */
interface IdentityRepository {
    fun getProfilesList(onResponse: (status: Status, list: List<UserProfile>, profile: UserProfile?) -> Unit)
    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result?
    suspend fun setHandle(handle: String): SetHandleRequest.Result?
}
