/*
 * Tracked event with no fields of its own; its type array ends with PushNotificationPresented.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;

public class PushNotificationPresented extends DiscreteEventTracked
{
    public PushNotificationPresented(final Long clientTime, final TrackingInfo trackingInfo) {
        super(clientTime, trackingInfo);
        this.addContextType("PushNotificationPresented");
    }
}
