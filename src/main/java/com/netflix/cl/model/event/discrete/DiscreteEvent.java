/*
 * The constructor adds DiscreteEvent, so every event's type array starts with it.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.CLContext;

/**
 * An event logged once, as it happens.
 */
public class DiscreteEvent extends CLContext
{
    public DiscreteEvent() {
        this.addContextType("DiscreteEvent");
    }
}
