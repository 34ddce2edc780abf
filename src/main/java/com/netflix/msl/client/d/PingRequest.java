/*
 * Sends a ping to the configured API endpoint and waits for the reply. ping takes path, method,
 * headers, query and payload from a RevokePushConsentResponse built for the endpoint's API path.
 * It turns them into a JSON request description, places that in a two-element array and sends the
 * array as UTF-8 bytes through sendAsync under the label "PING". The MslResponse is then obtained
 * with BaseAsyncRequest.await. Failures reach the caller as IOException, MslException or
 * MslErrorException.
 */
package com.netflix.msl.client.d;

import com.netflix.android.org.json.JSONArray;
import com.netflix.android.org.json.JSONObject;
import com.netflix.mediaclient.service.msg.RevokePushConsentResponse;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.MslClient;
import com.netflix.msl.client.MslResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public final class PingRequest extends BaseAsyncRequest
{
    public PingRequest(final MslClient mslClient) {
        super(mslClient);
    }
    
    public final void ping(final com.netflix.msl.i.AuthFailureError authData, final String userId, final com.netflix.msl.f.ParseError messageContext) throws IOException, MslException, MslErrorException {
        final RevokePushConsentResponse requestInfo = new RevokePushConsentResponse(this.client.getConfig().getEndpoint().getApiPath(), "GET", null, "path%3D%5B%27ping%27%5D", null);
        final String path = requestInfo.path;
        final String method = requestInfo.method;
        final Map<String, String> headers = requestInfo.headers;
        final Object query = requestInfo.query;
        final String payload = requestInfo.payload;
        final JSONObject meta = new JSONObject();
        final JSONObject requestJson = new JSONObject();
        requestJson.put("path", path);
        final JSONObject headersJson = new JSONObject();
        if (headers != null) {
            // Header entries are copied one by one; a null header map leaves "headers" as an empty
            // object.
            for (final Map.Entry<String, String> entry : headers.entrySet()) {
                headersJson.put(entry.getKey(), entry.getValue());
            }
        }
        // A null query becomes an empty object, so the "query" key is always present.
        requestJson.put("query", (query == null) ? new JSONObject() : query);
        requestJson.put("headers", headersJson);
        // A null, empty or whitespace-only payload is left out; otherwise it goes in as {"data":
        // payload}.
        if (payload != null && !"".equals(payload.trim())) {
            final JSONObject payloadJson = new JSONObject();
            requestJson.put("payload", payloadJson);
            payloadJson.put("data", payload);
        }
        // As with the payload, the method key is written only when non-blank. With null headers,
        // null query and blank payload, the description holds only path, query {}, headers {} and
        // method.
        if (method != null && !"".equals(method.trim())) {
            requestJson.put("method", method);
        }
        // The body is an array: an empty object followed by the request description.
        final JSONArray envelope = new JSONArray();
        envelope.put(meta);
        envelope.put(requestJson);
        // The request is marked with Boolean.FALSE and an empty annotation list, and its target is
        // the endpoint URL in external form.
        final MslResponse response = BaseAsyncRequest.await(this.sendAsync(this.client.getConfig().getEndpoint().getUrl().toExternalForm(), envelope.toString().getBytes(StandardCharsets.UTF_8), authData, userId, messageContext, Boolean.FALSE, "PING", Collections.emptyList()).result);
        new String(response.getBody(), StandardCharsets.UTF_8);
    }
}
