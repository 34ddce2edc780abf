/*
 * Builds a debug event whose JSON form is the parent event's JSON plus a "debug" field, which
 * holds the supplied data and any extra properties serialized together.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the discrete event used for logging debug information.
 */
public class DebugEvent extends DiscreteEvent {

    private JSONObject data;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public DebugEvent(JSONObject data) {
        this.addContextType("DebugEvent");
        this.data = data;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject root = super.toJSONObject();
        JSONObject json = new JSONObject();
        // A null payload leaves out the "data" key rather than writing a null.
        if(data != null) {
            json.put("data", data);
        }
        Iterator<Entry<String, Object>> it = additionalProperties.entrySet().iterator();
        while(it.hasNext()) {
            Entry<String, Object> entry = it.next();
            ExtCLUtils.addObjectToJson(json, entry.getKey(), entry.getValue());
        }
        // The nested object is stored as a JSON string, not as an object, so readers must parse
        // the "debug" value a second time.
        root.put("debug", json.toString());
        return root;
    }
}
