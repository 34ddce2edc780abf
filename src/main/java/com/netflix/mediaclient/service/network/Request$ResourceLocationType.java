/*
 * Declares five callbacks. Each takes a Volley request plus, depending on the overload, a network
 * response, a VolleyError or a string header map.
 */
package com.netflix.mediaclient.service.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Hooks around a service request's network call: before it, after a response, after a failure,
 * and on its headers.
 */
public interface Request$ResourceLocationType {
    void AuthFailureError(Request<?> request);

    void NoConnectionError(Request<?> request, NetworkResponse response);

    void ParseError(Request<?> request, VolleyError error);

    void JSONException(Request request, Map<String, String> map);

    /**
     * Differs from the other ParseError only in taking a header map instead of a VolleyError.
     */
    void ParseError(Request<?> request, Map<String, String> map);
}
