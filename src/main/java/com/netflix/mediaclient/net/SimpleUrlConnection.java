/*
 * Wraps one HttpURLConnection for a request with a streamed body: the constructor opens the
 * connection and sets headers, callers write through getOutputStream, then read through a lazy
 * stream from getInputStream. The real response stream is fetched on first read; if that fails
 * with an HTTP status of 400 or more, the failure is turned into a Volley ServerError wrapped as
 * an IOException. The inputStream field is shared by every wrapper that getInputStream returns,
 * and close disconnects the connection.
 */
package com.netflix.mediaclient.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.netflix.mediaclient.Log;
import com.netflix.msl.client.d.HttpConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SimpleUrlConnection implements HttpConnection {
    private InputStream inputStream;
    private final Object tag;

    private final String url;
    private HttpURLConnection connection;

    public SimpleUrlConnection(String param, Map<String, String> param2, Object param3) throws IOException {
        url = param;
        tag = param3;
        connection = (HttpURLConnection) new URL(param).openConnection();
        // Streams the body in 1024-byte chunks instead of buffering it to compute a length;
        // doOutput allows getOutputStream to send a request body.
        connection.setChunkedStreamingMode(1024);
        connection.setDoOutput(true);
        if (param2 != null) {
            for (Map.Entry<String, String> error : param2.entrySet()) {
                connection.addRequestProperty(error.getKey(), error.getValue());
            }
        }
    }

    /**
     * Builds a Volley response from the current status: without an opened stream it carries a null
     * body and no headers; otherwise it reads the stream to its end and copies the headers.
     */
    private NetworkResponse toServerResponse() throws IOException {
        int responseCode = connection.getResponseCode();
        TreeMap<String, String> responseHeader;

        responseHeader = new TreeMap<String, String>();

        if (inputStream == null) {
            return new NetworkResponse(responseCode, null, responseHeader, false);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];

        for (; ; ) {
            int br = inputStream.read(buff, 0, buff.length);

            if (br == -1) {
                break;
            }

            baos.write(buff, 0, br);
        }
        baos.flush();

        for (Map.Entry<String, List<String>> error : connection.getHeaderFields().entrySet()) {
            for (String value : error.getValue()) {
                // A TreeMap holds one value per name, so for a repeated header only the last value
                // survives.
                responseHeader.put(error.getKey(), value);
            }
        }

        return new NetworkResponse(responseCode, baos.toByteArray(), responseHeader, false);
    }

    @Override
    public final Map<String, List<String>> getHeaders() {
        return connection.getHeaderFields();
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    @Override
    public final void close() {
        connection.disconnect();
    }

    @Override
    public final InputStream getInputStream() {
        return new InputStream() {
            private IOException pendingError;

            private void ensureOpened() throws IOException {
                // Once a stream is obtained it is reused, and once a failure is recorded the same
                // exception is rethrown on each later read.
                if (inputStream == null && pendingError == null) {
                    try {
                        inputStream = connection.getInputStream();
                        Log.debugf("nf_SimpleUrlConnectionr", "getInputStream::init: url=%s tag=%s responseCode=%d", url, tag, connection.getResponseCode());
                    } catch (IOException ex) {
                        Log.errorf("nf_SimpleUrlConnectionr", ex, "getInputStream::init: failed, url=%s tag=%s responseCode=%d", url, tag, connection.getResponseCode());
                        // Statuses of 400 and up become a ServerError so callers can get the
                        // status code; other failures pass through unchanged.
                        if (connection.getResponseCode() >= 400) {
                            pendingError = new WrappedVolleyIOException(new ServerError(toServerResponse()));
                        } else {
                            pendingError = ex;
                        }
                    }
                }

                if (pendingError != null) {
                    throw pendingError;
                }
            }

            @Override
            public final int read() throws IOException {
                ensureOpened();
                return inputStream.read();
            }

            @Override
            public final int read(byte[] b, int off, int len) throws IOException {
                ensureOpened();
                return inputStream.read(b, off, len);
            }
        };
    }
}
