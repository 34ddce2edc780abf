/*
 * Adds to SessionAgent the calls that GameSessionImpl serves for auth checks. checkNgpAccess
 * answers through the callback rather than by returning a value, so its result arrives later.
 */
package com.netflix.nfgsdk.internal.session;

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.h.GameAccessCallback;

/**
 * The game session as the SDK's auth checks see it: its id, the access check with the server,
 * whether the server asked for a logout, and whether the offline token still holds.
 */
public interface GameSession extends SessionAgent {
    String getId();

    /**
     * The profile changed (to the given one, or to one the session reads itself when null).
     */
    void onProfileChanged(UserProfile profile);

    void checkNgpAccess(GameAccessCallback callback);

    /**
     * GameSessionImpl keeps this true after a logout-type denial until a logout or profile change.
     */
    boolean shouldForceLogout();

    boolean isOfflineTokenValid();
}
