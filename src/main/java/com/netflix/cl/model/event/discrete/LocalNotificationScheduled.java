/*
 * A tracked event for a scheduled local notification, adding delayMs and eventData to the
 * inherited clientTime and trackingInfo.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationScheduled extends DiscreteEventTracked
{
    private Long delayMs;
    private String eventData;
    
    /**
     * delayMs and clientTime are both Long, and delayMs comes first, so passing them swapped still
     * compiles.
     */
    public LocalNotificationScheduled(final Long delayMs, final String eventData, final Long clientTime, final TrackingInfo trackingInfo) {
        super(clientTime, trackingInfo);
        this.addContextType("LocalNotificationScheduled");
        this.delayMs = delayMs;
        this.eventData = eventData;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "delayMs", this.delayMs);
        ExtCLUtils.addStringToJson(jsonObject, "eventData", this.eventData);
        return jsonObject;
    }
}
