/*
 * Tracked event with no fields of its own; its type array ends with PushNotificationAcknowledged.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;

public class PushNotificationAcknowledged extends DiscreteEventTracked
{
    public PushNotificationAcknowledged(final Long clientTime, final TrackingInfo trackingInfo) {
        super(clientTime, trackingInfo);
        this.addContextType("PushNotificationAcknowledged");
    }
}
