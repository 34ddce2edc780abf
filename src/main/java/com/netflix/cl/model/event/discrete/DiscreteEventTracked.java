/*
 * Adds a caller-supplied clientTime and a TrackingInfo to an event. clientTime is separate from
 * the "time" Logger stamps at write, so a record carries both. Subclasses pass both values up
 * through super(...), which runs before they append their own type names.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event that carries the client time it stands for and the tracking ids of what it is about.
 */
public class DiscreteEventTracked extends DiscreteEvent
{
    /**
     * Boxed, so null is accepted.
     */
    private Long clientTime;
    private TrackingInfo trackingInfo;
    
    public DiscreteEventTracked(final Long clientTime, final TrackingInfo trackingInfo) {
        this.addContextType("DiscreteEventTracked");
        this.clientTime = clientTime;
        this.trackingInfo = trackingInfo;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "clientTime", this.clientTime);
        ExtCLUtils.addObjectToJson(jsonObject, "trackingInfo", this.trackingInfo);
        return jsonObject;
    }
}
