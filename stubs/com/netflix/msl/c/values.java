/*
 * Stand-in (stubs/): the message-security library's entity-authentication schemes (the library is
 * not rebuilt). Members: those the code calls (two schemes and the scheme's name).
 */
package com.netflix.msl.c;

public enum values {
    NoConnectionError,
    JSONException;

    public String ParseError() {
        return name();
    }
}
