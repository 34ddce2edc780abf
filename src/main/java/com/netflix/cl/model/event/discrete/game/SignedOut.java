/*
 * Sign-out event with no fields; it inherits DiscreteEvent's JSON unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;

public class SignedOut extends DiscreteEvent
{
    public SignedOut() {
        this.addContextType("SignedOut");
    }
}
