/*
 * Decides when a game counts as in progress and reports it, based on profile activation, app
 * foreground state and Netflix UI visibility. The constructor registers a UI listener, may report
 * a start at once, posts the first heartbeat and logs the initial app state. After that, the
 * listener, updateUserState, onAppBackgrounded and onAppForegrounded each refresh the sign-in flag
 * and may move the shared gameInProgress flag. Starts call NoConnectionError() and stops call
 * JSONException(), and the flag keeps the two alternating. Heartbeats repeat every 60 seconds on
 * the agent's handler thread while the app is in the foreground.
 */
package com.netflix.nfgsdk.internal.h;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.AppHeartbeat;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.AppStateTracker;
import com.netflix.mediaclient.service.AgentContext;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.ui.NetflixUiEvents;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GameSessionReporter {
    /**
     * Receives AuthFailureError() on every foreground heartbeat.
     */
    private final com.netflix.msl.client.error.NoConnectionError gameSession;
    /**
     * Bound to the agent's handler thread, so heartbeats run there whichever thread builds this
     * object or calls its app-state methods.
     */
    private final Handler handler;
    /**
     * One shared Runnable instance lets removeCallbacks cancel every pending heartbeat posted with
     * it.
     */
    private final Runnable heartbeatRunnable = () -> sendHeartbeat();

    private AppStateTracker appState;
    private boolean appInForeground;
    private boolean netflixUiOnTop;
    /**
     * Whether the game UI, not the Netflix UI, is taken to be on top. onNetflixUiHidden reads and
     * sets it in a single getAndSet.
     */
    private AtomicBoolean gameUiOnTop = new AtomicBoolean(false);
    private boolean userSignedIn;
    /**
     * True between a start report and the matching stop report. Starts run only while it is false,
     * and stops only while it is true.
     */
    private AtomicBoolean gameInProgress = new AtomicBoolean(false);
    private NetflixUiEvents uiEvents;
    private NetflixUiEvents.Listener uiVisibilityListener = new NetflixUiEvents.Listener() {
        @Override
        public void onNetflixUiVisible() {
            userSignedIn = userAgent.isCurrentProfileActivated();
            // A stop needs an activated profile. When no stop is reported, gameUiOnTop stays as it
            // was.
            if (gameInProgress.get() && userSignedIn) {
                gameUiOnTop.set(false);
                Log.infoFormat("nf_gameSession_logging", "%s:: Game stopped for logging purpose...", "onNetflixUiVisible");
                com.netflix.nfgsdk.internal.h.JSONException();
                gameInProgress.set(false);
            } else {
                Log.infoFormat("nf_gameSession_logging", "onNetflixUiVisible:: Netflix UI is already visible: %b", netflixUiOnTop);
            }
            netflixUiOnTop = true;
        }

        @Override
        public void onNetflixUiHidden() {
            userSignedIn = userAgent.isCurrentProfileActivated();
            Log.infoFormat("nf_gameSession_logging", "onNetflixUiHidden: netflixUiOnTop: %b, gameUiOnTop: %b, profile activate: %b, game in progress: %b",
                    netflixUiOnTop, gameUiOnTop.get(), userSignedIn, gameInProgress.get());
            if (netflixUiOnTop) {
                // getAndSet marks the game UI on top whatever follows and returns the old value.
                // Example: the Netflix UI was on top, gameUiOnTop was false, the profile is
                // activated and no game is running, so a start is reported. Had gameUiOnTop
                // already been true, only the log line below would be written.
                if (!gameUiOnTop.getAndSet(true) && userSignedIn && !gameInProgress.get()) {
                    Log.infoFormat("nf_gameSession_logging", "%s:: Game started for logging purpose...", "onNetflixUiHidden");
                    com.netflix.nfgsdk.internal.h.NoConnectionError();
                    gameInProgress.set(true);
                } else {
                    Log.infoFormat("nf_gameSession_logging", "onNetflixUiHidden:: Netflix UI was visible AND game UI was visible. Profile select after login. User signed in: %b, profile activated:%b", userAgent.isUserLoggedIn(), userAgent.isCurrentProfileActivated());
                }
            } else {
                Log.info("nf_gameSession_logging", "onNetflixUiHidden:: Netflix UI is already hidden");
            }
            netflixUiOnTop = false;
        }
    };
    private UserAgent userAgent;
    /**
     * 60 000 ms between heartbeats. The field is static, so every reporter shares it.
     */
    private static long heartbeatIntervalMs = TimeUnit.SECONDS.toMillis(60);

    public GameSessionReporter(AgentContext agent, com.netflix.msl.client.error.NoConnectionError gameSession) {
        this.gameSession = gameSession;
        handler = new Handler(agent.getHandlerThread().getLooper());
        appState = agent.getAppStateTracker();
        uiEvents = agent.getUiEvents();
        uiEvents.addListener(uiVisibilityListener);
        userAgent = agent.getService(UserAgent.class);
        userSignedIn = userAgent.isCurrentProfileActivated();
        appInForeground = appState.isInForeground();
        boolean hasActiveActivity = appState.getActivityCount() > 0;
        Log.infoFormat("nf_gameSession_logging", "User signed in: %b, app in foreground: %b, any activity: %b", userSignedIn, appInForeground, hasActiveActivity);

        // A start is reported at construction only when the profile is activated, the app is in
        // the foreground and at least one activity exists.
        if (userSignedIn && appInForeground && hasActiveActivity) {
            Log.info("nf_gameSession_logging", "SDK started:: Game started for logging purpose");
            // Setting gameUiOnTop lets a later onAppForegrounded report a new start after a
            // background stop.
            gameUiOnTop.set(true);

            // Start game with all the events are true
            Log.infoFormat("nf_gameSession_logging", "%s:: Game started for logging purpose...", "reportInitState");
            com.netflix.nfgsdk.internal.h.NoConnectionError();
            gameInProgress.set(true);
        }

        // Start heart beat
        handler.post(heartbeatRunnable);

        // report the initial app state
        AppStateType appStateOnInit = appState.isInForeground() ? AppStateType.foregrounded : AppStateType.backgrounded;
        // The initial state is logged with none as the previous state. Its session field is the
        // same NetworkError() value that getGameSessionId returns.
        Logger.INSTANCE.logEvent(
                new com.netflix.cl.model.event.discrete.game.AppStateChanged(
                        com.netflix.nfgsdk.internal.cloudsave.db.NetworkError(), appStateOnInit, AppStateType.none
                )
        );
    }

    private void sendHeartbeat() {
        // Clearing pending posts first merges duplicate chains. If onAppForegrounded posts while
        // another heartbeat is pending, whichever runs first removes the other, leaving one chain.
        handler.removeCallbacks(heartbeatRunnable);

        // In the background nothing reposts, so the chain stops until onAppForegrounded posts it
        // again.
        if (appState.isInForeground()) {
            Logger.INSTANCE.logEvent(
                    new AppHeartbeat()
            );
            gameSession.AuthFailureError();
            handler.postDelayed(heartbeatRunnable, heartbeatIntervalMs);
        }
    }

    /**
     * Acts only on a change. Going from signed in to signed out reports a stop if a game is
     * running, and the reverse reports a start if none is. An unchanged state only logs. The start
     * ignores gameUiOnTop and foreground state.
     */
    public void updateUserState() {
        boolean wasSignedIn = userSignedIn;
        userSignedIn = userAgent.isCurrentProfileActivated();
        Log.infoFormat("nf_gameSession_logging", "User was signed in %b, user is now signed in %b", wasSignedIn, userSignedIn);

        // User signed out: stop the game if it is in progress
        if (wasSignedIn && !userSignedIn) {
            Log.info("nf_gameSession_logging", "SignedOut use case, report GameplayStop if it is not");
            if (gameInProgress.get()) {
                Log.infoFormat("nf_gameSession_logging", "%s:: Game stopped for logging purpose...", "updateGameState:: SignedOut use case");
                com.netflix.nfgsdk.internal.h.JSONException();
                gameInProgress.set(false);
            }
        } else if (!wasSignedIn && userSignedIn) {
            // User signed in: report game start if it is not in progress
            Log.info("nf_gameSession_logging", "SignedIn use case, report GameplayStart if it is not");
            if (!gameInProgress.get()) {
                Log.infoFormat("nf_gameSession_logging", "%s:: Game started for logging purpose...", "updateGameState:: SignedIn use case");
                com.netflix.nfgsdk.internal.h.NoConnectionError();
                gameInProgress.set(true);
            }
        }
    }

    public String getGameSessionId() {
        return com.netflix.nfgsdk.internal.cloudsave.db.NetworkError();
    }

    public void onAppBackgrounded() {
        userSignedIn = userAgent.isCurrentProfileActivated();
        Log.info("nf_gameSession_logging", "AppStateChanged:: Changing app state from foreground to background");
        appInForeground = false;

        // A running game is stopped only when the profile is activated. The pending heartbeat is
        // not removed here; sendHeartbeat reposts only while appState reports foreground.
        if (userSignedIn && gameInProgress.get()) {
            Log.infoFormat("nf_gameSession_logging", "%s:: Game stopped for logging purpose...", "onBackground");
            com.netflix.nfgsdk.internal.h.JSONException();
            gameInProgress.set(false);
        }

        Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
        Logger.INSTANCE.logEvent(
                new com.netflix.cl.model.event.discrete.game.AppStateChanged(
                        com.netflix.nfgsdk.internal.cloudsave.db.NetworkError(), AppStateType.backgrounded, AppStateType.foregrounded
                )
        );
    }

    public void onAppForegrounded() {
        userSignedIn = userAgent.isCurrentProfileActivated();
        Log.info("nf_gameSession_logging", "AppStateChanged:: Changing app state from background to foreground");
        appInForeground = true;

        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        Logger.INSTANCE.logEvent(
                new com.netflix.cl.model.event.discrete.game.AppStateChanged(
                        com.netflix.nfgsdk.internal.cloudsave.db.NetworkError(), AppStateType.foregrounded, AppStateType.backgrounded
                )
        );
        // The next heartbeat comes one interval later, not at once, and sendHeartbeat merges any
        // chain already pending.
        handler.postDelayed(heartbeatRunnable, heartbeatIntervalMs);

        // If foregrounded with gameUI on top, report start game
        if (gameUiOnTop.get() && userSignedIn && !gameInProgress.get()) {
            Log.infoFormat("nf_gameSession_logging", "%s:: Game started for logging purpose...", "onForeground");
            com.netflix.nfgsdk.internal.h.NoConnectionError();
            gameInProgress.set(true);
        }
    }
}
