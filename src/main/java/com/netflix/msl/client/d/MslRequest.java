/*
 * Sends one encrypted, integrity-protected MSL message and returns the parsed response. execute
 * builds the target URL from the configured endpoint's host. It wraps that URL and the caller's
 * headers in an MslUrlHttpURLConnectionImpl and asks the client's channel provider to open a
 * channel over it. It then hands the resulting PendingCall to BaseRequest.receive. Authentication
 * is marked as not required, and the pending call is released whether receive returns or throws.
 */
package com.netflix.msl.client.d;

import com.netflix.mediaclient.service.webclient.model.leafs.game.CreateSSOTokenResponse;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.MslClient;
import com.netflix.msl.client.MslRequestParams;
import com.netflix.msl.client.support.PendingCalls;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class MslRequest extends BaseRequest
{
    public MslRequest(final MslClient mslClient) {
        super(mslClient);
    }
    
    public final CreateSSOTokenResponse execute(final byte[] payload, final Map<String, String> headers, final String userId, final com.netflix.msl.f.ParseError messageContext, final List<Object> annotations) throws IOException, MslException, MslErrorException {
        final Boolean requiresAuth = Boolean.FALSE;
        final String host = this.client.getConfig().getEndpoint().getHost();
        // new URL below throws MalformedURLException, an IOException, if buildUrl produces text
        // that is not a valid URL.
        final String urlString = this.client.getConfig().getEndpoint().buildUrl(host);
        final URL url = new URL(urlString);
        final MslRequestParams params = MslRequestParams.builder().context(messageContext).client(this.client).payload(payload).userId(userId).requiresAuth(requiresAuth).settings(this.client.getSettings()).encrypted(true).integrityProtected(true).build();
        final MslClient.PendingCall pendingCall = new MslClient.PendingCall();
        // The five-argument constructor is used, so this connection wrapper carries a null tag.
        pendingCall.url = new MslUrlHttpURLConnectionImpl(this.client.getConfig(), this.client.getHeadersListener(), url, headers, annotations);
        pendingCall.channelFuture = this.client.getChannelProvider().openChannel(this.client.getMslContext(), params, pendingCall.url);
        try {
            return this.receive(pendingCall);
        }
        finally {
            // Runs after both a normal return and an exception from receive, so the pending call
            // is released on every path.
            PendingCalls.release(pendingCall);
        }
    }
}
