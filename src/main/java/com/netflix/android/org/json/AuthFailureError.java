/*
 * Interface with one String-returning method named ParseError.
 */
package com.netflix.android.org.json;

public interface AuthFailureError {
    String ParseError();
}
