package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The ImmutableStatus class is a wrapper for an {@link com.netflix.mediaclient.StatusCode} that
 * does not provide any additional details: getMessage() always returns null and
 * isNetworkError() always returns false. Its instances are shared through {@link Statuses}.
 *
 */
public final class ImmutableStatus extends BaseStatus {
    /**
     * Use {@link Statuses} to retrieve an instance of this class and clients
     * should not be able to  construct an object.
     */
    ImmutableStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public boolean getShouldShowMessage() {
        return false;
    }

    @Override
    public String getDisplayMessage() {
        return null;
    }

    @Override
    public boolean isNetworkError() {
        return false;
    }

    @Override
    public String toString() {
        return "NetflixImmutableStatus, " + statusCode;
    }
}
