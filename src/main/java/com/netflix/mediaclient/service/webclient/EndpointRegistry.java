/*
 * Gives the URLs that requests go to. API URLs are built from a path, either as a URL or as a
 * string.
 */
package com.netflix.mediaclient.service.webclient;

import java.net.URL;

/**
 * Where the server's endpoints are: the API host, the GraphQL endpoint and the sharkboot URL.
 */
public interface EndpointRegistry {
    URL getGraphQLApiUri();

    URL getSharkbootUrl(String encodedDUID);

    URL getApiUrl(String urlPath);

    String buildApiUrlString(String urlPath);
}
