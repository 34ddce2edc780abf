/*
 * Logging event that reports the current and previous player ids together with a user session id.
 * The constructor registers the PlayerStateEvent context type, and toJSONObject appends the three
 * strings to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerStateEvent extends DiscreteEvent
{
    private String currentPlayerId;
    private String previousPlayerId;
    private String userSessionId;
    
    public PlayerStateEvent(final String currentPlayerId, final String previousPlayerId, final String userSessionId) {
        this.addContextType("PlayerStateEvent");
        this.currentPlayerId = currentPlayerId;
        this.previousPlayerId = previousPlayerId;
        this.userSessionId = userSessionId;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // Each id is added only when non-null, so passing null for previousPlayerId yields only
        // currentPlayerId and userSessionId, never a JSON null.
        ExtCLUtils.addStringToJson(jsonObject, "currentPlayerId", this.currentPlayerId);
        ExtCLUtils.addStringToJson(jsonObject, "previousPlayerId", this.previousPlayerId);
        ExtCLUtils.addStringToJson(jsonObject, "userSessionId", this.userSessionId);
        return jsonObject;
    }
}
