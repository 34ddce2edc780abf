/*
 * Data model wrapping one player id string, which toJSONObject adds as playerId after Data's own
 * keys. A null id gives just Data's JSON.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerIdentity extends Data
{
    private String playerId;
    
    public PlayerIdentity(final String playerId) {
        this.playerId = playerId;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "playerId", this.playerId);
        return jsonObject;
    }
}
