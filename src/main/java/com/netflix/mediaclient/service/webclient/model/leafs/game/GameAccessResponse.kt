/*
 * Holds one access check's result, with every part except the status nullable. A reader tests
 * accessDenied and limitError instead of assuming one shape.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.Status

/**
 * The server's answer to a game access check: access with the renewed gamer access token and the
 * offline token, or a denial with its action, or a limit reached.
 */
class GameAccessResponse(
    val status: Status,
    val renewedAccessToken: String?,
    val offlineToken: String?,
    val accessDenied: AccessDenied?,
    val limitError: LimitError?
) {
    /**
     * @param denialCode the action the server asks for (FORCE_LOGOUT, LOGOUT_SUGGESTED, ...)
     */
    class AccessDenied(val denialCode: String, val denialReason: String?)

    /**
     * @param limitCode the limit reached (ONLINE_SLOTS_EXCEEDED, ...), null when not given
     */
    class LimitError(val limitCode: String?, val limitReason: String?)

    /**
     * The text shows only the status and the two codes, leaving out tokens and reasons.
     */
    override fun toString(): String =
        "GameAccessResponse{status=$status, denied=${accessDenied?.denialCode}, limit=${limitError?.limitCode}}"
}
