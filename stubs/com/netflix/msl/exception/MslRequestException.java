/*
 * Stand-in (stubs/): the message-security library's failed-request exception (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl.exception;

import com.netflix.msl.client.channel.ChannelUrlInfo;
import com.netflix.msl.profile.ProfileData;

public class MslRequestException extends MslClientException {
    private final Object source;
    private final String requestType;
    private final ProfileData profile;
    private final ChannelUrlInfo channelUrl;
    private final byte[] payload;

    public MslRequestException(Object source, String requestType, ProfileData profile, ChannelUrlInfo channelUrl, byte[] payload) {
        super("MSL request " + requestType + " failed");
        this.source = source;
        this.requestType = requestType;
        this.profile = profile;
        this.channelUrl = channelUrl;
        this.payload = payload;
    }
}
