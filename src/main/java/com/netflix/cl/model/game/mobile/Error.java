/*
 * Data model for an error: message and code strings, a Boolean isFatal and nested ErrorDetails.
 * They are written after Data's keys, with nulls omitted.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This name shadows java.lang.Error throughout this package, so code here that means the JVM error
 * must name it in full.
 */
public class Error extends Data
{
    private String message;
    private String code;
    private Boolean isFatal;
    private ErrorDetails details;
    
    public Error(final String message, final String code, final Boolean isFatal, final ErrorDetails details) {
        this.message = message;
        this.code = code;
        this.isFatal = isFatal;
        this.details = details;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "message", this.message);
        ExtCLUtils.addStringToJson(jsonObject, "code", this.code);
        // A null isFatal drops the key, while false still writes "isFatal": false.
        ExtCLUtils.addObjectToJson(jsonObject, "isFatal", this.isFatal);
        ExtCLUtils.addObjectToJson(jsonObject, "details", this.details);
        return jsonObject;
    }
}
