/*
 * Callback pair the platform calls once per listener: from a main-thread post when the listener
 * was queued before the outcome, or directly on the caller's thread when added after it.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * Told once the platform's agents are all initialized, with the user agent, or that the
 * platform could not start, with the failing agent's status.
 */
public interface InitializationListener {
    void onInitialized(UserAgent userAgent);

    void onInitializationFailed(Status status);
}
