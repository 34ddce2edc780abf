/*
 * An event tagged with a gameSessionId string, the same kind of id that GameplayStop,
 * GameHeartbeat and AppStateChanged carry.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameplayStart extends DiscreteEvent
{
    private String gameSessionId;
    
    public GameplayStart(final String gameSessionId) {
        this.addContextType("GameplayStart");
        this.gameSessionId = gameSessionId;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "gameSessionId", this.gameSessionId);
        return jsonObject;
    }
}
