/*
 * Agent contract that also handles SDK events and exposes the session's id, foreground and sign-in
 * state, start/stop lifecycle and game-access listener registration.
 */
package com.netflix.nfgsdk.internal.h;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.mediaclient.service.Agent;

public interface GameSessionManager extends NetflixSdkEventHandler, Agent {
    String getSessionId();

    boolean isInForeground();

    boolean isSignedIn();

    void start();

    void stop();

    void clearGameState();

    void addGameAccessListener(GameAccessCallback callback);
}
