/*
 * Tracks callback owners in a single shared instance: each owner gets its own callback map, and
 * unregistering an owner also drops that owner's callbacks from the registry-wide map.
 */
package com.netflix.mediaclient.callbacks;

import com.netflix.games.achievements.uiInfra.api.models.CallbackOwner;
import com.netflix.mediaclient.service.user.UserAgentCallback;

import java.util.HashMap;
import java.util.Map;

public final class CallbackRegistry {
    public static CallbackRegistry instance = new CallbackRegistry();
    private final Map<UserAgentCallback, UserAgentCallback> callbacks = new HashMap<>();
    private final Map<CallbackOwner, Map<UserAgentCallback, UserAgentCallback>> keyToCallbacks = new HashMap<>();

    private CallbackRegistry() {}

    public final void register(CallbackOwner key) {
        // Registering an owner twice keeps its existing map rather than replacing it.
        if (this.keyToCallbacks.get(key) == null) {
            this.keyToCallbacks.put(key, new HashMap<>());
        }
    }

    public final void unregister(CallbackOwner key) {
        // Removing an unknown owner yields null and changes nothing.
        Map<UserAgentCallback, UserAgentCallback> callbackMap = this.keyToCallbacks.remove(key);
        if (callbackMap != null) {
            for (UserAgentCallback callback : callbackMap.keySet()) {
                this.callbacks.remove(callback);
            }
        }
    }
}
