package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status

/**
 * The SDK's screens as the SDK's logic asks for them.
 */
interface SdkUiApi {
    fun onSdkInitFailed(status: Status)

    fun onOfflineTokenExpired(status: Status)

    fun launchErrorActivityForStatus(status: Status)

    fun showProfileGate(reason: ProfileGateReason)

    fun showLoginPasswordUi()

    fun hideNetflixMenu()
}
