/*
 * Snapshot of the current and previous profile, each possibly null, as passed to
 * NetflixSdkEventHandler.onUserStateChange; data-class equality delegates to
 * NetflixProfile.equals.
 */
package com.netflix.android.api.netflixsdk

data class NetflixSdkState(
    @JvmField val currentProfile: NetflixProfile?,
    @JvmField val previousProfile: NetflixProfile?
) {

    @Deprecated(message = "Replace with currentProfile.", replaceWith = ReplaceWith("currentProfile"), level = DeprecationLevel.WARNING)
    fun currentProfile(): NetflixProfile? {
        return currentProfile
    }


    @Deprecated(message = "Replace with previousProfile.", replaceWith = ReplaceWith("previousProfile"), level = DeprecationLevel.WARNING)
    fun previousProfile(): NetflixProfile? {
        return previousProfile
    }

}
