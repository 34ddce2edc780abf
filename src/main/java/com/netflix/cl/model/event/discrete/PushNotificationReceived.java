/*
 * A tracked event adding sentTime to the inherited clientTime.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationReceived extends DiscreteEventTracked
{
    private Long sentTime;
    
    /**
     * sentTime and clientTime are both Long, and sentTime comes first, so swapped arguments
     * compile without error.
     */
    public PushNotificationReceived(final Long sentTime, final Long clientTime, final TrackingInfo trackingInfo) {
        super(clientTime, trackingInfo);
        this.addContextType("PushNotificationReceived");
        this.sentTime = sentTime;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "sentTime", this.sentTime);
        return jsonObject;
    }
}
