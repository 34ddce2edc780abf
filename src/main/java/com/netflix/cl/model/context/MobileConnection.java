/*
 * Fieldless context keyed by its own class in Logger, so adding it does not remove WifiConnection
 * or WiredConnection.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.CLContext;

public class MobileConnection extends CLContext
{
    public MobileConnection() {
        this.addContextType("MobileConnection");
    }
}
