/*
 * An event listing requested playerIds with a requestId, the same field
 * GetPlayerIdentitiesResponse carries.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlayerIdentitiesRequest extends DiscreteEvent
{
    private String[] playerIds;
    private String requestId;
    
    public GetPlayerIdentitiesRequest(final String[] playerIds, final String requestId) {
        this.addContextType("GetPlayerIdentitiesRequest");
        // The array is kept by reference, so changes the caller makes to it later show up in the
        // JSON.
        this.playerIds = playerIds;
        this.requestId = requestId;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(jsonObject, "playerIds", this.playerIds);
        ExtCLUtils.addStringToJson(jsonObject, "requestId", this.requestId);
        return jsonObject;
    }
}
