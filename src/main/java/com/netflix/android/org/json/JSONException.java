/*
 * Unchecked JSON error that can wrap another throwable, reusing its message.
 */
package com.netflix.android.org.json;

public class JSONException extends RuntimeException {
    private Throwable cause;

    public JSONException(String message) {
        super(message);
    }

    public JSONException(Throwable throwable) {
        // A null throwable throws NullPointerException here.
        super(throwable.getMessage());
        cause = throwable;
    }

    @Override
    public Throwable getCause() {
        // Null for message-only instances, since only the throwable constructor sets the field.
        return cause;
    }
}
