package com.netflix.mediaclient.service.network;

import android.content.Context;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;

import java.util.Map;

public abstract class AbstractServiceRequest extends com.netflix.android.volley.c.ParseError implements Request$ResourceLocationType {
    public AbstractServiceRequest(Context context, com.netflix.android.volley.c.NoConnectionError network) {
        super(network);
        context.getApplicationContext();
    }

    /**
     * Surrounds the parent's execution with the pre-call, success and failure hooks, then rethrows
     * the failure so callers still see it.
     */
    private com.netflix.msl.client.j.AuthFailureError executeRequest(Request<?> request) throws VolleyError {
        try {
            AuthFailureError(request);
            com.netflix.msl.client.j.AuthFailureError httpResponse = super.JSONException(request);
            // Runs only after the parent call returns without a VolleyError.
            NoConnectionError(request, httpResponse);
            return httpResponse;
        } catch (VolleyError volleyError) {
            ParseError(request, volleyError);
            throw volleyError;
        }
    }

    @Override
    public final com.netflix.msl.client.j.AuthFailureError JSONException(Request<?> request) throws VolleyError {
        return executeRequest(request);
    }

    @Override
    public final void JSONException(Request request, Map<String, String> map) {
        ParseError(request, map);
    }

    @Override
    public void ParseError(Request<?> request, Map<String, String> map) {
    }
}
