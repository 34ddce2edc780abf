/*
 * Stand-in (stubs/): the message-security library's base exception (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl;

public class MslException extends Exception {
    public MslException(String message) {
        super(message);
    }
}
