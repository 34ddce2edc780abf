/*
 * Callbacks for Netflix UI becoming hidden or visible and for user state changes.
 */
package com.netflix.android.api.events

import com.netflix.android.api.netflixsdk.NetflixSdkState

interface NetflixSdkEventHandler {
    fun onNetflixUiHidden()

    fun onNetflixUiVisible()

    fun onUserStateChange(sdkState: NetflixSdkState)
}
