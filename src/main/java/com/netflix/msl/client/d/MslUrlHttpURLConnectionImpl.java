/*
 * Adapts the configured endpoint's HttpConnection objects to the MSL Url interface and remembers
 * them for later header lookup and closing. openConnection asks the endpoint for a connection
 * using the stored URL, headers, tag and annotations, and records it in a locked list. It returns
 * a Url.Connection whose input stream is wrapped once and registered under that stream's hashCode.
 * getResponseHeaders takes such a hash code, finds the matching connection, notifies the optional
 * listener and returns its headers. closeConnections closes every connection opened so far.
 */
package com.netflix.msl.client.d;

import com.netflix.msl.client.config.ServiceConfig;
import com.netflix.msl.io.Url;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MslUrlHttpURLConnectionImpl implements Url
{
    /**
     * Every connection opened through this object, in opening order; guarded by synchronizing on
     * the list itself.
     */
    private final List<HttpConnection> connections;
    /**
     * Maps an input stream's hashCode to the connection it came from; filled lazily on the first
     * getInputStream call.
     */
    private final Map<Integer, HttpConnection> connectionsByStream;
    private final ServiceConfig config;
    private final URL url;
    /**
     * May be null when the four-argument constructor is used; it is passed to the endpoint
     * unchanged.
     */
    private final Map<String, String> headers;
    /**
     * Opaque value handed to the endpoint's openConnection and shown in toString; null unless the
     * six-argument constructor supplied one.
     */
    private final Object tag;
    private final List<Object> annotations;
    private final HeadersListener headersListener;
    
    public MslUrlHttpURLConnectionImpl(final ServiceConfig config, final HeadersListener headersListener, final URL url, final List<Object> annotations) {
        this(config, headersListener, url, null, annotations);
    }
    
    public MslUrlHttpURLConnectionImpl(final ServiceConfig config, final HeadersListener headersListener, final URL url, final Map<String, String> headers, final Object tag, final List<Object> annotations) {
        this.connections = new ArrayList<HttpConnection>();
        this.connectionsByStream = new HashMap<Integer, HttpConnection>();
        // Only the URL is checked; config, listener, headers, tag and annotations may all be null
        // here.
        if (url == null) {
            throw new IllegalArgumentException("URL is null!");
        }
        this.config = config;
        this.url = url;
        this.headers = headers;
        this.tag = tag;
        this.annotations = annotations;
        this.headersListener = headersListener;
    }
    
    public MslUrlHttpURLConnectionImpl(final ServiceConfig config, final HeadersListener headersListener, final URL url, final Map<String, String> headers, final List<Object> annotations) {
        this(config, headersListener, url, headers, null, annotations);
    }
    
    // Walks every header value without using it.
    private static void dumpHeaders(final Map<String, List<String>> map) {
        if (map == null) {
            return;
        }
        map.size();
        for (final Map.Entry<String, List<String>> entry : map.entrySet()) {
            entry.getKey();
            final List<String> values = entry.getValue();
            for (int i = 0; i < values.size(); ++i) {
                values.get(i);
            }
        }
    }
    
    @Override
    public final Url.Connection openConnection() throws IOException {
        // Each call opens a new endpoint connection, so calling twice yields two tracked
        // connections.
        final HttpConnection connection = this.config.getEndpoint().openConnection(this.url.toString(), this.headers, this.tag, this.annotations);
        synchronized (this.connections) {
            this.connections.add(connection);
        }
        return new Url.Connection() {
            InputStream inputStream = null;

            @Override
            public InputStream getInputStream() throws IOException {
                // The stream is wrapped and registered once, so repeated calls return the same
                // BufferedInputStream and keep one map entry.
                if (inputStream == null) {
                    inputStream = new BufferedInputStream(connection.getInputStream());
                    synchronized (connectionsByStream) {
                        // The key is the hash of the buffered wrapper, not of the raw stream, so
                        // callers must pass the wrapper's hashCode to getResponseHeaders.
                        connectionsByStream.put(inputStream.hashCode(), connection);
                    }
                }
                return this.inputStream;
            }

            @Override
            public OutputStream getOutputStream() throws IOException {
                // The output stream is not cached; each call asks the underlying connection again.
                return connection.getOutputStream();
            }
        };
    }

    // Timeouts are not applied by this implementation.
    @Override
    public final void setTimeout(final int timeout) {
    }

    public final Map<String, List<String>> getResponseHeaders(final int streamHash) {
        final HttpConnection connection = this.connectionsByStream.get(streamHash);
        if (connection == null) {
            // An unknown hash yields a new empty map, and the listener is not called.
            return new HashMap<String, List<String>>();
        }
        final Map<String, List<String>> headers = connection.getHeaders();
        final HeadersListener headersListener = this.headersListener;
        if (headersListener != null) {
            // The listener sees the same map object that is returned to the caller.
            headersListener.onHeaders(headers);
        }
        dumpHeaders(headers);
        return headers;
    }

    public final void closeConnections() {
        // Uses the same lock as openConnection, so a connection being added cannot be skipped
        // midway through the loop; the list is not cleared afterwards.
        synchronized (this.connections) {
            final Iterator<HttpConnection> iterator = this.connections.iterator();
            while (iterator.hasNext()) {
                iterator.next().close();
            }
        }
    }

    @Override
    public final String toString() {
        // Headers and config are left out of the text; only the URL, tag and annotations appear.
        return "MslUrlHttpURLConnectionImpl{mUrl=" + this.url + ", mTag=" + this.tag + ", mAnnotations=" + this.annotations + '}';
    }
}
