/*
 * Narrows the game-session agent to what the event manager calls: app lifecycle hooks and the
 * session id, on top of Agent and NetflixSdkEventHandler.
 */
package com.netflix.nfgsdk.internal.session;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.mediaclient.service.Agent;

/**
 * The game-session agent as the SDK's event manager sees it: it hears the SDK's events and the
 * app's background and foreground changes, and names the user's session.
 */
public interface SessionAgent extends Agent, NetflixSdkEventHandler {
    void onAppBackground();

    void onAppForeground();

    String getUserSessionId();
}
