/*
 * Pairs a message with a StatusCode fixed at construction. As a VolleyError, it is what
 * UserAgentHelper.statusFor can pick out of a cause chain.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

/**
 * A Volley error that already knows the SDK status it stands for.
 */
public class StatusCodeError extends VolleyError {
    private final StatusCode statusCode;

    public StatusCodeError(StatusCode statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public StatusCode statusCode() {
        return statusCode;
    }
}
