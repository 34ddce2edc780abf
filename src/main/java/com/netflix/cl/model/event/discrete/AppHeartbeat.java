/*
 * Fieldless event whose type array reads DiscreteEvent, AppHeartbeat.
 */
package com.netflix.cl.model.event.discrete;

public class AppHeartbeat extends DiscreteEvent
{
    public AppHeartbeat() {
        this.addContextType("AppHeartbeat");
    }
}
