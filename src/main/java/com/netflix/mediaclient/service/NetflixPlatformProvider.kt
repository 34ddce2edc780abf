/*
 * Keeps the process-wide platform: createNetflixPlatform builds it lazily under the object's lock,
 * and registerAgentReadyListener reads it under the same lock before forwarding.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Creates the process's one platform and hands out its agents to those that wait for them.
 */
object NetflixPlatformProvider {
    private const val TAG = "nf_platformProvider"

    private var netflixPlatform: NetflixPlatform? = null

    /**
     * Later calls return the platform the first call created.
     */
    @Synchronized
    fun createNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatform {
        // The client context passed to any later call is not used.
        return netflixPlatform ?: NetflixPlatform(clientContext).also { netflixPlatform = it }
    }

    /**
     * Fails the listener at once when no platform has been created.
     */
    fun <T : Agent> registerAgentReadyListener(agentClass: Class<T>, listener: AgentReadyListener<T>) {
        // Only the read holds this lock; the forward runs after the lock is released, so this lock
        // is never held while the platform's lock is taken.
        val platform = synchronized(this) { netflixPlatform }
        if (platform == null) {
            Log.w(TAG, "registerAgentReadyListener: no platform for ${agentClass.simpleName}")
            listener.onFailed()
            return
        }
        platform.registerAgentReadyListener(agentClass, listener)
    }
}
