/*
 * Adapts a GraphQL operation to Volley's Request. The body is getRequestJson encoded as UTF-8
 * JSON, the headers come from a map that subclasses fill, and the raw answer is decoded as UTF-8
 * and handed to parseResponse. deliverResponse does not pass the parsed value on and only calls
 * cleanUp, so subclasses must act on the answer inside parseResponse. On failure, deliverError
 * logs, converts the VolleyError to a status and calls onFailure before cleanUp, so cleanUp ends
 * either path.
 */
package com.netflix.mediaclient.service.msl.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.msl.client.http.HttpResponseData;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request that posts a GraphQL operation through the message-security layer, which sends
 * it to its GraphQL endpoint. Subclasses give the body and the headers (a mutable map) and take
 * the answer in parseResponse, on the network thread, or the failure in onFailure, on the
 * delivery thread.
 */
public abstract class GraphQLMSLVolleyRequest extends Request<Object> {
    private static final String TAG = "nf_msl_volley_GraphQLMSLVolleyRequest";

    /**
     * getHeaders returns this map itself rather than a copy, so headers a subclass puts here are
     * the ones sent.
     */
    private final Map<String, String> headers = new HashMap<>();

    public GraphQLMSLVolleyRequest() {
        // The message-security layer decides where the request goes, so Volley gets no URL.
        super(Method.POST, "", null);
        // Together with the null cache entry from parseNetworkResponse, this means no answer is
        // ever reused from Volley's cache.
        setShouldCache(false);
    }

    public abstract Object getRequestType();

    public abstract Object parseResponse(String response);

    public abstract void onFailure(Status status);

    public abstract boolean requiresUserTokens();

    public abstract void cleanUp();

    public abstract String getRequestJson();

    public abstract String getRequestName();

    public abstract String getRequestBody();

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return getRequestJson().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        return Response.success(parseResponse(new String(response.data, StandardCharsets.UTF_8)), null);
    }

    @Override
    protected void deliverResponse(Object response) {
        cleanUp();
    }

    @Override
    public void deliverError(VolleyError error) {
        Log.e(TAG, getRequestName() + " failed", error);
        onFailure(HttpResponseData.toNetflixStatus(error, StatusCode.NETWORK_ERROR));
        cleanUp();
    }
}
