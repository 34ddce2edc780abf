/*
 * Stand-in (stubs/): the message-security library's error header (the library is not rebuilt):
 * the error a server answers a message with. The pass-through stand-in never receives one.
 * Members: those the code calls (message, error code, user message, internal code).
 */
package com.netflix.msl.b;

public final class NetworkError {
    private final String message;
    private final int errorCode;
    private final String userMessage;
    private final int internalCode;

    public NetworkError(String message, int errorCode, String userMessage, int internalCode) {
        this.message = message;
        this.errorCode = errorCode;
        this.userMessage = userMessage;
        this.internalCode = internalCode;
    }

    public String Request() {
        return message;
    }

    public int JSONException() {
        return errorCode;
    }

    public String Request$ResourceLocationType() {
        return userMessage;
    }

    public int ParseError() {
        return internalCode;
    }
}
