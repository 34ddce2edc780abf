/*
 * Stand-in (stubs/) for the message-security client (not rebuilt): the Volley stack of its request
 * queue. No message security here: each request's body and headers go out unchanged as a plain
 * HTTP POST to the config's endpoint, over the project's connection classes
 * (msl/client/d/MslUrlHttpURLConnectionImpl, the endpoint's HttpConnection), and the answer's body
 * and headers come back unchanged. An HTTP error status travels in the connection's
 * WrappedVolleyIOException and is handed back as that status; other I/O failures (a refused
 * connection) are thrown as they are.
 */
package com.netflix.msl.client;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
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

public final class MslHttpStack extends BaseHttpStack {
    private final ServiceConfig config;

    public MslHttpStack(ServiceConfig config) {
        this.config = config;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        headers.put("Content-Type", request.getBodyContentType());
        MslUrlHttpURLConnectionImpl url = new MslUrlHttpURLConnectionImpl(config, null, config.getEndpoint().getUrl(), headers, request, null);
        try {
            Url.Connection connection = url.openConnection();
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBody());
            }
            InputStream in = connection.getInputStream();
            byte[] body;
            try {
                body = readFully(in);
            } catch (WrappedVolleyIOException e) {
                NetworkResponse error = ((ServerError) e.getCause()).networkResponse;
                return new HttpResponse(error.statusCode, toHeaders(error.headers));
            }
            Map<String, String> responseHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> entry : url.getResponseHeaders(in.hashCode()).entrySet()) {
                if (entry.getKey() != null && !entry.getValue().isEmpty()) {
                    responseHeaders.put(entry.getKey(), entry.getValue().get(entry.getValue().size() - 1));
                }
            }
            return new HttpResponse(200, toHeaders(responseHeaders), body);
        } finally {
            url.closeConnections();
        }
    }

    private static List<Header> toHeaders(Map<String, String> headers) {
        List<Header> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            list.add(new Header(entry.getKey(), entry.getValue()));
        }
        return list;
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
