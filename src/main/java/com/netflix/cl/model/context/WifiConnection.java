/*
 * Fieldless context; its JSON holds only the type array, WifiConnection.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.CLContext;

public class WifiConnection extends CLContext
{
    public WifiConnection() {
        this.addContextType("WifiConnection");
    }
}
