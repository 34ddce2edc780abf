/*
 * Fieldless context; like the other connection contexts, it needs its own removeExclusiveContext
 * call.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.CLContext;

public class WiredConnection extends CLContext
{
    public WiredConnection() {
        this.addContextType("WiredConnection");
    }
}
