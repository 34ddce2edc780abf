/*
 * Tracked event with no fields of its own; its type array ends with PushNotificationDismissed.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;

public class PushNotificationDismissed extends DiscreteEventTracked
{
    public PushNotificationDismissed(final Long clientTime, final TrackingInfo trackingInfo) {
        super(clientTime, trackingInfo);
        this.addContextType("PushNotificationDismissed");
    }
}
