/*
 * An event carrying a duration and the gameSessionId it belongs to. gameSessionId is a String and
 * is separate from the Long ids Logger.startSession returns. duration is boxed and may be null.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameHeartbeat extends DiscreteEvent
{
    private Long duration;
    private String gameSessionId;
    
    public GameHeartbeat(final Long duration, final String gameSessionId) {
        this.addContextType("GameHeartbeat");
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
