/*
 * Mutable Status that carries a required StatusCode plus an optional message, display message,
 * show-message flag and network-error flag. Each extra field is set through its own setter.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The NetflixStatus class is a wrapper for an {@link com.netflix.mediaclient.StatusCode} along with
 * an additional message and flag that denotes if this is a network related error or not.
 *
 */
public class NetflixStatus extends BaseStatus {
    /**
     * Until their setters are called, the flags read false and the messages read null.
     */
    private boolean networkError;
    private String message;
    private boolean shouldShowMessage;
    private String displayMessage;

    public NetflixStatus(StatusCode statusCode) {
        // A null code is rejected here, so isSuccess and isError can always delegate to it.
        if (statusCode == null) {
            throw new IllegalArgumentException("Status code can not be null!");
        }
        this.statusCode = statusCode;
    }

    @Override
    public boolean isNetworkError() {
        return networkError;
    }

    public final void setNetworkError(boolean isNetworkError) {
        this.networkError = isNetworkError;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean getShouldShowMessage() {
        return shouldShowMessage;
    }

    public final void setShouldShowMessage(boolean shouldShowMessage) {
        this.shouldShowMessage = shouldShowMessage;
    }

    @Override
    public String getDisplayMessage() {
        return displayMessage;
    }

    public final void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String toString() {
        return "NetflixStatus, " + statusCode;
    }
}
