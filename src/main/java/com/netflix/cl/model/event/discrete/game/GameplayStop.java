/*
 * Carries the same fields as GameHeartbeat, with duration first in the constructor. Both fields
 * are boxed or nullable objects, so either may be null.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameplayStop extends DiscreteEvent
{
    private Long duration;
    private String gameSessionId;
    
    public GameplayStop(final Long duration, final String gameSessionId) {
        this.addContextType("GameplayStop");
        this.duration = duration;
        this.gameSessionId = gameSessionId;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "duration", this.duration);
        ExtCLUtils.addStringToJson(jsonObject, "gameSessionId", this.gameSessionId);
        return jsonObject;
    }
}
