/*
 * Agent with nothing to load: doInit reports success at once, and each reinit builds a new
 * Request$ResourceLocationType on the app context and calls its reInit.
 */
package com.netflix.mediaclient.service.logging

import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The logging agent: re-initializes the consumer logging's context (after a logout or a profile
 * change).
 */
class LoggingAgent(clientContext: PlatformClientContext, dependencies: List<String>) :
    ServiceAgent(clientContext, dependencies) {
    override val name = "logging"

    override fun doInit() {
        initCompleted(Statuses.OK)
    }

    fun reinit() {
        `Request$ResourceLocationType`(getContext()).reInit()
    }
}
