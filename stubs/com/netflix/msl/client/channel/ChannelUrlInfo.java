/*
 * Stand-in (stubs/): the message-security library's channel URL (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl.client.channel;

import java.net.MalformedURLException;
import java.net.URL;

public final class ChannelUrlInfo {
    private final String url;

    public ChannelUrlInfo(String url) {
        this.url = url;
    }

    /**
     * @throws IllegalStateException when the URL is not a valid URL
     */
    public void validate() {
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Invalid MSL URL " + url, e);
        }
    }
}
