/*
 * Logging event that carries just a session id string, registered under the PlayerStateRequested
 * context type and written to JSON as sessionId after the parent's keys.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerStateRequested extends DiscreteEvent
{
    private String sessionId;
    
    public PlayerStateRequested(final String sessionId) {
        this.addContextType("PlayerStateRequested");
        this.sessionId = sessionId;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // A null sessionId leaves the key out.
        ExtCLUtils.addStringToJson(jsonObject, "sessionId", this.sessionId);
        return jsonObject;
    }
}
