/*
 * Stand-in (stubs/): the message-security library's crypto failure (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl;

public class MslCryptoException extends MslException {
    public MslCryptoException(String message) {
        super(message);
    }
}
