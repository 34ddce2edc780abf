/*
 * Gives every logged context, event and session the "type" array. Each subclass constructor
 * appends its own name, and Java runs superclass constructors first, so LocalNotificationScheduled
 * lists DiscreteEvent, DiscreteEventTracked, LocalNotificationScheduled.
 */
package com.netflix.cl.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Typed model: contexts, sessions and events. Each class of the chain adds its own name, so the
 * "type" array runs from the base class to the most specific one.
 */
public class CLContext extends Data {

    private final List<String> contextTypes = new ArrayList<>();

    public void addContextType(final String contextType) {
        // Appends without checking, so one name added twice is listed twice; a bare CLContext
        // keeps an empty list.
        contextTypes.add(contextType);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // Put after the parent's keys, so it overrides any "type" key already there.
        jsonObject.put("type", new JSONArray(contextTypes));
        return jsonObject;
    }
}
