/*
 * Callback that MslUrlHttpURLConnectionImpl.getResponseHeaders invokes with a connection's header
 * map.
 */
package com.netflix.msl.client.d;

import java.util.List;
import java.util.Map;

public interface HeadersListener
{
    void onHeaders(final Map<String, List<String>> headers);
}
