/*
 * Each implementation builds its own JSON for DiscreteEventTracked's "trackingInfo".
 */
package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface TrackingInfo {
    JSONObject toJSONObject() throws JSONException;
}
