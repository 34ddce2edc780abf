/*
 * Stand-in (stubs/): the message-security library's failed-request record (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl.client.request;

public interface MslRequestError {
    Object source();

    /**
     * @return the request payload in the library's text encoding, or null
     */
    String encodedPayload();

    EntityInfo entityInfo();

    interface EntityInfo {
        String identity();

        String profileName();

        String channelUrl();

        byte[] requestType();
    }
}
