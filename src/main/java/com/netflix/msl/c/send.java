/*
 * Handles the eventAdded kind of authentication data: NetworkError parses a decoded object into
 * eventAdded, and NoConnectionError, given an eventAdded, passes its identity together with
 * NoConnectionError() to the stored utils object before returning a new valueOf result.
 */
package com.netflix.msl.c;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;

public final class send extends JSONException {
    private com.netflix.msl.i.JSONException AuthFailureError;

    public send(com.netflix.msl.i.JSONException utils) {
        super(values.ParseError);
        this.AuthFailureError = utils;
    }

    @Override
    public final NoConnectionError NetworkError(com.netflix.msl.i.AuthFailureError context, com.netflix.msl.io.eventAdded authdata) throws MslEncodingException {
        return new eventAdded(authdata);
    }

    @Override
    public final com.netflix.msl.a.values NoConnectionError(com.netflix.msl.i.AuthFailureError context, NoConnectionError authdata) throws MslEntityAuthException {
        if (authdata instanceof eventAdded) {
            this.AuthFailureError.ParseError(((eventAdded) authdata).JSONException(), NoConnectionError());
            return new com.netflix.msl.a.valueOf();
        }
        // Any other data type is reported as an internal error naming its class.
        throw new MslInternalException("Incorrect authentication data type " + authdata.getClass().getName() + ".");
    }
}
