/*
 * Lets a caller pass one object for a single flow. No method is abstract, so a subclass overrides
 * only the result it waits for.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

/**
 * What a caller of the user agent's flows hears back; each flow calls its own method, the others
 * do nothing.
 */
public abstract class UserAgentCallback {
    public void onLoginComplete(Status status) {
    }

    public void onLogoutComplete(Status status, String error) {
    }

    /**
     * @param profileGuid the profile asked for
     * @param profileName its name when the switch succeeded, else null
     * @param localizedError the server's message when it gave one
     */
    public void onProfileChangeComplete(Status status, String profileGuid, String profileName, String localizedError) {
    }
}
