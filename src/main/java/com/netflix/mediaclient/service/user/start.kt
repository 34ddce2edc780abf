package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * What a signed-in profile still has to do before it plays.
 */
object start {
    /** A profile without a handle where the handle rules say one is required. */
    fun needsHandleCreation(profile: UserProfile): Boolean =
        profile.handle.isNullOrEmpty() && profile.handleConfiguration?.isHandleRequired == true
}
