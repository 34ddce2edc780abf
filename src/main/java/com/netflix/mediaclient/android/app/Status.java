package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

import java.io.Serializable;

/**
 * The interface used to determine results of an action.
 *
 */
public interface Status extends Serializable {

    /**
     * Always false for ImmutableStatus.
     */
    boolean isNetworkError();

    StatusCode getStatusCode();

    /**
     * May be null; ImmutableStatus always returns null.
     */
    String getMessage();

    /**
     * Whether a screen should show this status's display message.
     */
    boolean getShouldShowMessage();

    /**
     * May be null; ImmutableStatus always returns null.
     */
    String getDisplayMessage();

    boolean isSuccess();

    boolean isError();
}
