/*
 * A context carrying one EngagementType. Logger keeps one context per class, so a new
 * EngagementState replaces the previous one, and removeExclusiveContext(EngagementState.class)
 * drops it entirely.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.CLContext;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EngagementState extends CLContext
{
    private EngagementType engagementType;
    
    public EngagementState(final EngagementType engagementType) {
        this.addContextType("EngagementState");
        this.engagementType = engagementType;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "engagementType", this.engagementType);
        return jsonObject;
    }
}
