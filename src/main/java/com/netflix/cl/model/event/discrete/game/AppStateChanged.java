/*
 * An event for a change from oldAppState to newAppState, tagged with the gameSessionId string.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStateChanged extends DiscreteEvent
{
    private String gameSessionId;
    private AppStateType newAppState;
    private AppStateType oldAppState;
    
    /**
     * The constructor takes the new state before the old. Both are AppStateType, so passing them
     * swapped compiles and silently reverses the change in the record.
     */
    public AppStateChanged(final String gameSessionId, final AppStateType newAppState, final AppStateType oldAppState) {
        this.addContextType("AppStateChanged");
        this.gameSessionId = gameSessionId;
        this.newAppState = newAppState;
        this.oldAppState = oldAppState;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "gameSessionId", this.gameSessionId);
        ExtCLUtils.addObjectToJson(jsonObject, "newAppState", this.newAppState);
        ExtCLUtils.addObjectToJson(jsonObject, "oldAppState", this.oldAppState);
        return jsonObject;
    }
}
