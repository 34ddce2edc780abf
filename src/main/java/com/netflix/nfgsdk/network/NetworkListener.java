/*
 * Lets callers query offline state and request a retry, with the outcome reported through
 * Callback.
 */
package com.netflix.nfgsdk.network;

public interface NetworkListener {
    boolean isOffline();

    void onRetry(Callback callback);

    public interface Callback {
        void onAuthFailure();

        void onError();
    }
}
