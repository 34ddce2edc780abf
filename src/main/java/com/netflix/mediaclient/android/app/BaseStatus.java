/*
 * Supplies the status-code accessors for Status, leaving messages and the network flag to
 * subclasses.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Base implementation of {@link com.netflix.mediaclient.android.app.Status} interface.
 *
 */
public abstract class BaseStatus implements Status {
    protected StatusCode statusCode;

    @Override
    public final StatusCode getStatusCode() {
        return statusCode;
    }

    @Override
    public final boolean isSuccess() {
        // Both checks delegate to statusCode, so it must be assigned before either is called.
        return statusCode.isSuccess();
    }

    @Override
    public final boolean isError() {
        return statusCode.isError();
    }
}
