/*
 * Wraps Volley's BasicNetwork so that each request passes through hook methods around the network
 * call.
 */
package com.netflix.mediaclient.service.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

import java.util.Map;

public abstract class AbstractServiceRequest extends BasicNetwork implements Request$ResourceLocationType {
    public AbstractServiceRequest(Context context, BaseHttpStack network) {
        super(network);
        context.getApplicationContext();
    }

    /**
     * Calls AuthFailureError before sending, NoConnectionError with the response after success,
     * and ParseError with the VolleyError on failure; the error is then rethrown so callers still
     * see it.
     */
    private NetworkResponse executeRequest(Request<?> request) throws VolleyError {
        try {
            AuthFailureError(request);
            NetworkResponse httpResponse = super.performRequest(request);
            NoConnectionError(request, httpResponse);
            return httpResponse;
        } catch (VolleyError volleyError) {
            ParseError(request, volleyError);
            throw volleyError;
        }
    }

    @Override
    public final NetworkResponse performRequest(Request<?> request) throws VolleyError {
        return executeRequest(request);
    }

    @Override
    public final void JSONException(Request request, Map<String, String> map) {
        // Forwards the map to ParseError, which does nothing unless a subclass overrides it.
        ParseError(request, map);
    }

    @Override
    public void ParseError(Request<?> request, Map<String, String> map) {
    }
}
