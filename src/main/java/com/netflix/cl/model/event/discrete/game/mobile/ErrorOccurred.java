/*
 * Logging event that pairs an ErrorType with an Error model and writes both through
 * addObjectToJson, after the parent's JSON keys.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.model.game.mobile.Error;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorOccurred extends DiscreteEvent
{
    private ErrorType errorType;
    /**
     * This Error is the imported com.netflix.cl.model.game.mobile.Error, which shadows
     * java.lang.Error in this file. Because it extends Data, it nests as its own JSON object.
     */
    private Error error;
    
    public ErrorOccurred(final ErrorType errorType, final Error error) {
        this.addContextType("ErrorOccurred");
        this.errorType = errorType;
        this.error = error;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "errorType", this.errorType);
        ExtCLUtils.addObjectToJson(jsonObject, "error", this.error);
        return jsonObject;
    }
}
