/*
 * Gathers the three ways the network layer gets a transport, so NetworkManager can be handed a
 * factory other than its default.
 */
package com.netflix.mediaclient.net;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.netflix.msl.client.d.HttpConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Makes the network layer's connections and Volley request queues.
 */
public interface HttpClientFactory {
    HttpURLConnection openConnection(URL url) throws IOException;

    /**
     * NetworkManager calls this with NoCache, an MslNetwork and the name msl.
     */
    RequestQueue createRequestQueue(Cache cache, Network network, String name);

    /**
     * @param tag identifies the request in the connection's log lines
     */
    HttpConnection createConnection(String url, Map<String, String> headers, Object tag) throws IOException;
}
