/*
 * An event recording an exception: isFatal is a boxed Boolean that may be null, and error is text.
 * The type array reads DiscreteEvent, ExceptionOccurred.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionOccurred extends DiscreteEvent
{
    private Boolean isFatal;
    private String error;
    
    public ExceptionOccurred(final Boolean isFatal, final String error) {
        this.addContextType("ExceptionOccurred");
        this.isFatal = isFatal;
        this.error = error;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "isFatal", this.isFatal);
        ExtCLUtils.addStringToJson(jsonObject, "error", this.error);
        return jsonObject;
    }
}
