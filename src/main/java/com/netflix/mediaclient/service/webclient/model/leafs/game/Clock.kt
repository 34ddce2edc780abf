package com.netflix.mediaclient.service.webclient.model.leafs.game

/**
 * The clock the CL events take their client time from.
 */
object Clock {
    /** Now, in milliseconds since the epoch. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
