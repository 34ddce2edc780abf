package com.netflix.mediaclient.service.datarequest

import com.android.volley.Request

/**
 * Queues the requests that go to the server through the message-security layer.
 */
interface DataRequestSender {
    /**
     * @return false when the request could not be queued; it then gets no answer at all
     */
    fun addDataRequest(request: Request<*>): Boolean
}
