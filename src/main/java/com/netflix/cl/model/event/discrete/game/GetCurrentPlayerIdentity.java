/*
 * An event holding a PlayerIdentity plus requestId and sourceName as text. That PlayerIdentity is
 * the one from com.netflix.cl.model.game, not the com.netflix.android.api.player interface of the
 * same name.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.PlayerIdentity;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCurrentPlayerIdentity extends DiscreteEvent
{
    private PlayerIdentity playerIdentity;
    private String requestId;
    private String sourceName;
    
    public GetCurrentPlayerIdentity(final PlayerIdentity playerIdentity, final String requestId, final String sourceName) {
        this.addContextType("GetCurrentPlayerIdentity");
        this.playerIdentity = playerIdentity;
        this.requestId = requestId;
        this.sourceName = sourceName;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "playerIdentity", this.playerIdentity);
        ExtCLUtils.addStringToJson(jsonObject, "requestId", this.requestId);
        ExtCLUtils.addStringToJson(jsonObject, "sourceName", this.sourceName);
        return jsonObject;
    }
}
