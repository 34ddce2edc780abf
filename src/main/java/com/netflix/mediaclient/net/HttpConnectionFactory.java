/*
 * Supplies networking objects through HttpClientFactory: raw HTTP connections, a Volley request
 * queue, and SimpleUrlConnection instances that carry request headers and a tag.
 */
package com.netflix.mediaclient.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.netflix.msl.client.d.HttpConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpConnectionFactory implements HttpClientFactory {
    private final Context context;

    public HttpConnectionFactory(Context param) {
        context = param;
    }

    @Override
    public final HttpURLConnection openConnection(URL param) throws IOException {
        // The cast throws ClassCastException if the URL's protocol does not yield an
        // HttpURLConnection, such as a file URL.
        return (HttpURLConnection) param.openConnection();
    }

    @Override
    public final RequestQueue createRequestQueue(
            Cache param, Network param2, String param3) {
        // Four network dispatcher threads; results are posted to the main thread through a Handler
        // on the main looper.
        return new RequestQueue(param, param2, 4, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
    }

    @Override
    public final HttpConnection createConnection(
            String param, Map<String, String> param2, Object param3) throws IOException {
        return new SimpleUrlConnection(param, param2, param3);
    }
}
