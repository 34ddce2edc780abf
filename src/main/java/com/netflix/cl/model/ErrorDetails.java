/*
 * Describes one error for ErrorOccurred, with innerError nesting another ErrorDetails so errors
 * chain to any depth. It extends Data, not CLContext, so it has no "type" array and cannot go to
 * Logger.addContext.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorDetails extends Data
{
    private String errorCode;
    private String errorSubCode;
    private String message;
    private String stackTrace;
    private ErrorDetails innerError;
    
    public ErrorDetails(final String errorCode, final String errorSubCode, final String message, final String stackTrace, final ErrorDetails innerError) {
        this.errorCode = errorCode;
        this.errorSubCode = errorSubCode;
        this.message = message;
        this.stackTrace = stackTrace;
        this.innerError = innerError;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "errorCode", this.errorCode);
        ExtCLUtils.addStringToJson(jsonObject, "errorSubCode", this.errorSubCode);
        ExtCLUtils.addStringToJson(jsonObject, "message", this.message);
        ExtCLUtils.addStringToJson(jsonObject, "stackTrace", this.stackTrace);
        // Unlike the four text fields, this one holds an ErrorDetails and goes through
        // addObjectToJson; a null innerError ends the chain.
        ExtCLUtils.addObjectToJson(jsonObject, "innerError", this.innerError);
        return jsonObject;
    }
}
