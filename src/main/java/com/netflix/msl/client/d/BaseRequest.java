/*
 * Turns a pending MSL call into a CreateSSOTokenResponse. receive waits for the call's channel
 * future and unwraps any failure, so MslException and runtime exceptions surface as themselves. If
 * the response carries an error header, it runs the matching error handler and throws
 * MslErrorException. Otherwise it reads the body fully and fetches the response headers from the
 * call's MslUrlHttpURLConnectionImpl. Subclasses such as MslRequest fill in the PendingCall and
 * call receive once.
 */
package com.netflix.msl.client.d;

import com.netflix.mediaclient.service.webclient.model.leafs.game.CreateSSOTokenResponse;
import com.netflix.mediaclient.util.MslStreamUtils;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.b.send;
import com.netflix.msl.client.MslClient;
import com.netflix.msl.client.error.MslErrorHandler;
import com.netflix.msl.client.error.MslErrorHandlers;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

abstract class BaseRequest
{
    protected final MslClient client;
    
    BaseRequest(final MslClient client) {
        this.client = client;
    }
    
    protected final CreateSSOTokenResponse receive(final MslClient.PendingCall pendingCall) throws MslException, IOException, MslErrorException {
        final Future<send.valueOf> channelFuture = pendingCall.channelFuture;
        com.netflix.msl.b.Request request;
        try {
            // get() waits until the channel future completes; a failure inside the channel task
            // arrives as ExecutionException below.
            final send.valueOf channel = channelFuture.get();
            // A future that completes normally but yields null is treated as a broken state rather
            // than an empty response.
            if (channel == null) {
                throw new IllegalStateException("No MslChannel");
            }
            request = com.netflix.msl.client.d.AuthFailureError;
        }
        catch (ExecutionException ex) {
            // Checked causes other than MslException, such as an IOException, are not rethrown as
            // checked; they end up wrapped in RuntimeException.
            final Throwable cause = ex.getCause();
            if (cause instanceof MslException) {
                throw (MslException)cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException)cause;
            }
            throw new RuntimeException(cause);
        }
        catch (InterruptedException ex2) {
            throw new RuntimeException(ex2);
        }
        final com.netflix.msl.b.NetworkError errorHeader = request.ParseError();
        // An error header short-circuits the call, so the body and headers are never read on this
        // path.
        if (errorHeader != null) {
            final MslClient mslClient = this.client;
            com.netflix.msl.client.d.Request();
            final MslErrorHandler handler = MslErrorHandlers.forError(errorHeader, mslClient);
            // With no registered handler, errorHeader.ParseError() runs instead; in both branches
            // MslErrorException is still thrown afterwards.
            if (handler == null) {
                errorHeader.ParseError();
            }
            else {
                handler.handle();
            }
            throw new MslErrorException(errorHeader);
        }
        final byte[] body = MslStreamUtils.readFully(request);
        final MslUrlHttpURLConnectionImpl url = pendingCall.url;
        request.valueOf();
        // getResponseHeaders looks up the connection by this int key and returns an empty map when
        // no connection is registered under it.
        final Map<String, List<String>> headers = url.getResponseHeaders(request.valueOf());
        return new CreateSSOTokenResponse(body, headers);
    }
}
