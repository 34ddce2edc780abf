/*
 * Relays SDK events to a set of registered handlers and, once the session agent is ready, also
 * forwards app background and foreground changes to it. Readiness arrives through a listener
 * registered in the constructor, which stores the session, adds it as a handler and only then
 * subscribes to app visibility and Netflix UI visibility changes. UI visibility changes open and
 * close a logger session around the Netflix UI before each handler is notified. User state changes
 * log a player state event, then reach each handler.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.AppVisibility;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.DispatchGuard;
import com.netflix.nfgsdk.internal.session.SessionAgent;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Event Manager is a facade. It allows interested targets to listen to a series of events, and
 * forwards app background and foreground changes to the session agent once it is ready.
 */
public final class EventManager implements NetflixSdkEventHandler {

  /**
   * Null until the agent-ready callback runs, and set back to null if the agent fails, so every
   * reader copies it to a local first.
   */
  private SessionAgent session;
  /**
   * A concurrent set, so a handler added twice is notified once, and the loops tolerate additions
   * made while they iterate.
   */
  private final Set<NetflixSdkEventHandler> handlers = ConcurrentHashMap.newKeySet();

  /**
   * Logger session id, non-null only between a UI-visible event and the next UI-hidden event.
   */
  private Long sessionId = null;

  /**
   * Kept in a field so the same listener instance is registered with the UI visibility manager.
   */
  private final UiVisibilityManager.UiVisibilityListener uiVisibilityListener =
      this::onUiVisibilityChanged;
  private final AppVisibility.Listener backgroundListener =
      new AppVisibility.Listener() {
        @Override
        public void onAppInBackground(AppVisibility tracker) {
          Log.print("nf_eventMgr", "onBackground:: received");
          SessionAgent currentSession = session;
          if (currentSession != null) {
            Log.print("nf_eventMgr", "onBackground:: received and passed to session!");
            currentSession.onAppBackground();
          } else {
            Log.printf("nf_eventMgr", "onBackground:: received, session missing!");
          }
        }

        @Override
        public void onAppInForeground(AppVisibility tracker) {
          SessionAgent currentSession = session;
          if (currentSession != null) {
            currentSession.onAppForeground();
          }
        }
      };

  /**
   * Nothing is subscribed here except the ready listener, so background, foreground and UI
   * visibility changes that happen before the session agent is ready are not forwarded.
   */
  public EventManager(NetflixPlatform platform) {
    NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(
        SessionAgent.class,
        new AgentReadyListener() {
          public void onSessionReady(SessionAgent readySession) {
            session = readySession;
            // The session also receives the UI and user-state events the other handlers get.
            addHandler(session);
            platform.getAppComponents().getStateTracker().addListener(backgroundListener);
            UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(uiVisibilityListener);
          }

          @Override
          public void onFailed() {
            // On failure no visibility listeners are registered, so background and foreground
            // changes are never forwarded.
            session = null;
          }

          @Override
          public void onReady(Agent agent) {
            // The listener is registered for SessionAgent, so the cast matches the requested agent
            // class.
            onSessionReady((SessionAgent) agent);
          }
        });
  }

  private void onUiVisibilityChanged(boolean isVisible) {
    Log.printf("nf_eventMgr", "onNetflixUiVisibilityChange %b", isVisible);
    if (isVisible) {
      onNetflixUiVisible();
    } else {
      onNetflixUiHidden();
    }
  }

  public final void addHandler(NetflixSdkEventHandler handler) {
    handlers.add(handler);
  }

  @Override
  public final void onNetflixUiHidden() {
    DispatchGuard.check();
    Log.print("nf_eventMgr", "sending onNetflixUiHidden.");
    // A hidden event with no open logger session skips ending one, and the id is cleared so a
    // repeated hidden event does not end it twice.
    if (sessionId != null) {
      Logger.INSTANCE.endSession(sessionId);
      sessionId = null;
    }
    for (NetflixSdkEventHandler handler : handlers) {
      handler.onNetflixUiHidden();
    }
  }

  @Override
  public final void onNetflixUiVisible() {
    DispatchGuard.check();
    Log.print("nf_eventMgr", "sending onNetflixUiVisible.");
    // The id is kept so the next hidden event can end this logger session.
    sessionId = Logger.INSTANCE.startSession(new NavigationLevel(AppView.ngdpUi, null));
    for (NetflixSdkEventHandler handler : handlers) {
      handler.onNetflixUiVisible();
    }
  }

  @Override
  public final void onUserStateChange(NetflixSdkState state) {
    DispatchGuard.check();
    Log.print("nf_eventMgr", "sending onUserStateChange.");
    // Session is null until the session agent is ready.
    SessionAgent currentSession = session;
    // The event is still logged before the agent is ready, with a null user session id.
    String userSessionId = currentSession != null ? currentSession.getUserSessionId() : null;
    String currentPlayerId = null;
    // A missing profile or player id leaves the id null; for example, a first sign-in with no
    // previous profile logs a null previous player id.
    if (state.currentProfile != null && state.currentProfile.playerId != null) {
      currentPlayerId = state.currentProfile.playerId;
    }

    String previousPlayerId = null;
    if (state.previousProfile != null && state.previousProfile.playerId != null) {
      previousPlayerId = state.previousProfile.playerId;
    }
    // Logged before any handler runs, so handlers cannot delay or skip the event.
    Logger.INSTANCE.logEvent(
            new PlayerStateEvent(currentPlayerId, previousPlayerId, userSessionId));
    for (NetflixSdkEventHandler handler : handlers) {
      handler.onUserStateChange(state);
    }
  }
}
