package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.cl.model.event.discrete.DiscreteEvent

/**
 * EventLogger can be used to log individual events.
 */
fun interface EventLogger {
    /**
     * @param event: log a single [DiscreteEvent].
     */
    fun log(event: DiscreteEvent)
}
