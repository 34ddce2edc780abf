/*
 * Stand-in (stubs/): the message-security library's error codes (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl;

public final class MslError {
    public static final MslError reInit = new MslError("entity authentication scheme not supported");

    private final String message;

    private MslError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
