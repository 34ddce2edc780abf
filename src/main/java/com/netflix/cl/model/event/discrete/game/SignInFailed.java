/*
 * Logging event for a failed sign-in that records only the AuthType used; toJSONObject adds it
 * under authType on top of the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInFailed extends DiscreteEvent
{
    private AuthType authType;
    
    public SignInFailed(final AuthType authType) {
        this.addContextType("SignInFailed");
        this.authType = authType;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // Goes through addObjectToJson, so its JSON form follows toJsonValue's checks, and null
        // adds nothing.
        ExtCLUtils.addObjectToJson(jsonObject, "authType", this.authType);
        return jsonObject;
    }
}
