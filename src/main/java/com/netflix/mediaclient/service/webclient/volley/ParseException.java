/*
 * A VolleyError subclass carrying only a message, so UserAgentHelper.statusFor can find it in a
 * cause chain.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.android.volley.VolleyError;

/**
 * A response that arrived but could not be read.
 */
public class ParseException extends VolleyError {
    public ParseException(String message) {
        super(message);
    }
}
