/*
 * Stand-in (stubs/) for the message-security client (not rebuilt): the Volley network of its
 * request queue. No message security here: each request's body and headers go out unchanged as a
 * plain HTTP POST to the config's endpoint, over the project's connection classes
 * (msl/client/d/MslUrlHttpURLConnectionImpl, the endpoint's HttpConnection), and the answer's body
 * and headers come back unchanged. An HTTP error status arrives as the connection's ServerError
 * (in its WrappedVolleyIOException) and is thrown as it is; any other I/O failure (a refused
 * connection) is a NoConnectionError.
 */
package com.netflix.msl.client;

import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.netflix.mediaclient.net.WrappedVolleyIOException;
import com.netflix.msl.client.config.ServiceConfig;
import com.netflix.msl.client.d.MslUrlHttpURLConnectionImpl;
import com.netflix.msl.io.Url;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MslNetwork implements Network {
    private final ServiceConfig config;

    public MslNetwork(ServiceConfig config) {
        this.config = config;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.put("Content-Type", request.getBodyContentType());
        MslUrlHttpURLConnectionImpl url = new MslUrlHttpURLConnectionImpl(config, null, config.getEndpoint().getUrl(), headers, request, null);
        try {
            Url.Connection connection = url.openConnection();
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBody());
            }
            InputStream in = connection.getInputStream();
            byte[] body = readFully(in);
            List<Header> responseHeaders = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : url.getResponseHeaders(in.hashCode()).entrySet()) {
                for (String value : entry.getValue()) {
                    if (entry.getKey() != null) {
                        responseHeaders.add(new Header(entry.getKey(), value));
                    }
                }
            }
            return new NetworkResponse(200, body, false, 0L, responseHeaders);
        } catch (WrappedVolleyIOException e) {
            throw (VolleyError) e.getCause();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        } finally {
            url.closeConnections();
        }
    }

    private static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
