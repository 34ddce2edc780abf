/*
 * A VolleyError subclass, so it can be found in a cause chain. statusCodeFor maps any message,
 * even null, to RESPONSE_PARSE_ERROR.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

/**
 * A response body that failed to parse.
 */
public class ParsingException extends VolleyError {
    public ParsingException(String message) {
        super(message);
    }

    /**
     * Every parse failure is a response parse error, whatever its message says.
     */
    public static StatusCode statusCodeFor(String message) {
        return StatusCode.RESPONSE_PARSE_ERROR;
    }
}
