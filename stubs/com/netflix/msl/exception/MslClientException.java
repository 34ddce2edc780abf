/*
 * Stand-in (stubs/): the message-security library's client exception (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl.exception;

public class MslClientException extends Exception {
    public MslClientException(String message) {
        super(message);
    }
}
