/*
 * Stand-in (stubs/): the message-security library's channel, with the URL it was opened to (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl.client;

import com.netflix.msl.client.channel.ChannelUrlInfo;

public final class MslChannel {
    private MslChannel() {
    }

    public static final class ChannelAndUrl {
        public final ChannelUrlInfo url;

        public ChannelAndUrl(ChannelUrlInfo url) {
            this.url = url;
        }
    }
}
