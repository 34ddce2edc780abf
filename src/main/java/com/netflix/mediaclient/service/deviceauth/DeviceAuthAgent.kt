/*
 * Chooses the device id and builds the endpoint registry in doInit, then reports success; anything
 * either step throws fails the agent through the base class's start.
 */
package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.device.DeviceIdentityStore
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.webclient.EndpointRegistry
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.UUID

/**
 * The device-auth agent: the device's id (the stored one, else a new one that the user agent
 * stores) and the server's endpoints.
 */
class DeviceAuthAgent(clientContext: PlatformClientContext, dependencies: List<String>) :
    ServiceAgent(clientContext, dependencies) {
    override val name = "deviceauth"

    /**
     * Both are lateinit: calling either getter before doInit has run throws.
     */
    private lateinit var deviceId: String
    private lateinit var endpointRegistry: EndpointRegistry

    override fun doInit() {
        // Without a stored id, each start makes a different random UUID until one is saved.
        deviceId = DeviceIdentityStore.load(getContext()) ?: UUID.randomUUID().toString()
        endpointRegistry = EndpointRegistryProvider(getClientContext())
        initCompleted(Statuses.OK)
    }

    fun getDeviceId(): String = deviceId

    fun getEndpointRegistry(): EndpointRegistry = endpointRegistry
}
