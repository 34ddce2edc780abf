/*
 * Stand-in (stubs/): the message-security client's service config (the library is not rebuilt):
 * the endpoint its messages go to. The endpoint is given by the code that sets the client up.
 */
package com.netflix.msl.client.config;

import com.netflix.msl.client.d.HttpConnection;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class ServiceConfig {
    private final Endpoint endpoint;

    public ServiceConfig(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public interface Endpoint {
        URL getUrl();

        HttpConnection openConnection(String url, Map<String, String> headers, Object tag, List<Object> annotations) throws IOException;
    }
}
