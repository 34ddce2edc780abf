/*
 * An event pairing an ErrorType with an ErrorDetails. The details can chain further errors through
 * innerError, and the whole chain goes under "errorDetails". Its type array reads DiscreteEvent,
 * ErrorOccurred.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorOccurred extends DiscreteEvent
{
    private ErrorType errorType;
    private ErrorDetails errorDetails;
    
    public ErrorOccurred(final ErrorType errorType, final ErrorDetails errorDetails) {
        this.addContextType("ErrorOccurred");
        this.errorType = errorType;
        this.errorDetails = errorDetails;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "errorType", this.errorType);
        ExtCLUtils.addObjectToJson(jsonObject, "errorDetails", this.errorDetails);
        return jsonObject;
    }
}
