/*
 * Stand-in (stubs/): the message-security library's entity-authentication utilities (the library is
 * not rebuilt). Members: those the code calls (the check of which scheme a device category may use).
 */
package com.netflix.msl.i;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.c.values;

public interface JSONException {
    void ParseError(String deviceCategory, values scheme) throws MslEntityAuthException;
}
