/*
 * Data model pairing a PlayerIdentity with its PlayerStatus. toJSONObject nests the identity as an
 * object and writes the status by name.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerIdentityResult extends Data
{
    private PlayerIdentity playerIdentity;
    private PlayerStatus status;
    
    public PlayerIdentityResult(final PlayerIdentity playerIdentity, final PlayerStatus status) {
        this.playerIdentity = playerIdentity;
        this.status = status;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // For example, PlayerIdentity("p1") with ok gives playerIdentity {"playerId":"p1"} and
        // status "ok", on top of Data's keys.
        ExtCLUtils.addObjectToJson(jsonObject, "playerIdentity", this.playerIdentity);
        ExtCLUtils.addObjectToJson(jsonObject, "status", this.status);
        return jsonObject;
    }
}
