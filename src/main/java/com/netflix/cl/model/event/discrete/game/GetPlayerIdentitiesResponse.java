/*
 * An event with an overall status, an array of per-player results and a requestId.
 * PlayerIdentityServiceStatus and PlayerIdentityResult come from com.netflix.cl.model.game, not
 * the api.player types. The results array goes through addObjectToJson, unlike the string array in
 * GetPlayerIdentitiesRequest.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.PlayerIdentityResult;
import com.netflix.cl.model.game.PlayerIdentityServiceStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlayerIdentitiesResponse extends DiscreteEvent
{
    private PlayerIdentityServiceStatus status;
    private PlayerIdentityResult[] results;
    private String requestId;
    
    public GetPlayerIdentitiesResponse(final PlayerIdentityServiceStatus status, final PlayerIdentityResult[] results, final String requestId) {
        this.addContextType("GetPlayerIdentitiesResponse");
        this.status = status;
        this.results = results;
        this.requestId = requestId;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "status", this.status);
        ExtCLUtils.addObjectToJson(jsonObject, "results", this.results);
        ExtCLUtils.addStringToJson(jsonObject, "requestId", this.requestId);
        return jsonObject;
    }
}
