/*
 * getCause returns the wrapped VolleyError, and the exception's message is that error's toString,
 * as IOException(Throwable) sets it.
 */
package com.netflix.mediaclient.net;

import com.android.volley.VolleyError;

import java.io.IOException;

/**
 * Carries a Volley error (such as the ServerError of an HTTP error status) through stream APIs
 * that can only throw IOException; the error is the cause.
 */
public final class WrappedVolleyIOException extends IOException {
    public WrappedVolleyIOException(VolleyError error) {
        super(error);
    }
}
