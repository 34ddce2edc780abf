/*
 * Stand-in (stubs/): the message-security library's entity-authentication failure (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl;

public class MslEntityAuthException extends MslException {
    public MslEntityAuthException(String message) {
        super(message);
    }
}
