/*
 * Holds a request's path, method, headers, query and payload as plain fields that Java reads
 * without getters.
 */
package com.netflix.mediaclient.service.msg

import com.netflix.mediaclient.StatusCode

/**
 * What a plain request to the API sends: its path, method, headers, query and body; and the
 * error code the screens show for a status.
 */
class RevokePushConsentResponse(
    @JvmField val path: String?,
    @JvmField val method: String?,
    @JvmField val headers: Map<String, String>?,
    @JvmField val query: Any?,
    @JvmField val payload: String?
) {
    /**
     * errorCodeOf returns the status code's value rendered by toString, with nothing added.
     */
    companion object {
        /** The code shown to the user (and to support) for a failure: the status code's value. */
        @JvmStatic
        fun errorCodeOf(statusCode: StatusCode): String = statusCode.value.toString()
    }
}
