/*
 * Subclasses call super.toJSONObject() first and then add their own keys, so fields pile up from
 * the root class down.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every logged model: each subclass adds its own fields to the object built here.
 */
public class Data {

    public JSONObject toJSONObject() throws JSONException {
        // A new object on every call, so each serialization starts empty.
        return new JSONObject();
    }

    protected void addStringToJson(final JSONObject json, final String key, final String value) throws JSONException {
        ExtCLUtils.addStringToJson(json, key, value);
    }
}
