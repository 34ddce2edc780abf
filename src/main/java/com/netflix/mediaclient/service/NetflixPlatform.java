/*
 * Boots the SDK's agents in dependency order and reports the result. initialize creates the
 * agents, registers them all and starts the first ones. Each agent then reports through
 * onAgentStatus, which answers waiting ready-listeners and starts dependents whose dependencies
 * are initialized. When all agents are done or one has failed, onAgentStatus posts the outcome to
 * the initialization listeners. Every list change happens inside a synchronized method, under the
 * platform's lock.
 */
package com.netflix.mediaclient.service;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.AppVisibilityMonitor;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.security.SecureStoreProvider;
import com.netflix.mediaclient.service.config.ConfigAgent;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.service.logging.LoggingAgent;
import com.netflix.mediaclient.service.msl.MslAgentImpl;
import com.netflix.mediaclient.service.network.NetworkAgentImpl;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.UserAgentImpl;
import com.netflix.mediaclient.util.SecurePrefs;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.h.GameSessionImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The SDK's platform: its agents, the services they give, and the app-wide components. Agents
 * report the end of their initialization through onAgentStatus; whoever waits for an agent is
 * told then, or at once when it is already ready. initialize starts the agents in dependency
 * order and tells the initialization listeners when all are ready or one failed. The agents work
 * and report on the main thread; their requests run off it.
 */
public final class NetflixPlatform implements AgentStatusListener {
    private static final String TAG = "nf_platform";

    private final PlatformClientContext clientContext;
    private final AgentRepository agentProvider;
    private final ServiceManager serviceManager;
    /**
     * Ready-listeners registered before their agent's outcome was known; the first status from a
     * matching agent, success or failure, answers and removes them.
     */
    private final List<PendingListener<?>> pendingListeners = new ArrayList<>();
    /**
     * Emptied when an outcome is posted; from then on addInitializationListener answers directly
     * instead of queuing.
     */
    private final List<InitializationListener> initializationListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AppComponents appComponents;
    private AgentInitializer agentInitializer;
    private final List<Agent> platformAgents = new ArrayList<>();
    /**
     * Agents already handed to startAgent, so none starts twice; statuses from agents not in this
     * list skip the initialization bookkeeping.
     */
    private final List<Agent> startedAgents = new ArrayList<>();
    private final List<Agent> failedAgents = new ArrayList<>();
    /**
     * The first failing status from a started agent; once it is set the outcome is fixed and no
     * more dependents are started.
     */
    private Status initializationFailure;

    NetflixPlatform(PlatformClientContext clientContext) {
        this.clientContext = clientContext;
        this.agentProvider = new AgentRepository(clientContext);
        this.serviceManager = new ServiceManager(agentProvider);
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public AgentRepository getAgentProvider() {
        return agentProvider;
    }

    /**
     * Null until the platform is initialized.
     */
    public AppComponents getAppComponents() {
        return appComponents;
    }

    /**
     * The listener hears the outcome of the initialization: when there is one already, before this
     * returns, on the caller's thread.
     */
    public synchronized void addInitializationListener(InitializationListener listener) {
        if (initializationFailure != null) {
            listener.onInitializationFailed(initializationFailure);
        } else if (agentInitializer != null && agentInitializer.areAllAgentsInitialized()) {
            listener.onInitialized(agentProvider.getAgent(UserAgent.class));
        } else {
            initializationListeners.add(listener);
        }
    }

    /**
     * Starts the agents, once: the agents without dependencies first, each other agent when all it
     * depends on are initialized. Called again, it does nothing: a listener added since hears the
     * outcome when it is added (addInitializationListener).
     */
    public synchronized void initialize() {
        // The check runs under the platform lock, so two racing callers cannot both start the
        // agents.
        if (agentInitializer != null) {
            return;
        }
        Log.debug(TAG, "initialize");
        SecureStoreProvider.init(new SecurePrefs(clientContext.getContext()));
        // The monitor follows the app's activities from here on: foreground and background, and
        // the restore of the last SDK screen.
        AppVisibilityMonitor appVisibility = new AppVisibilityMonitor(clientContext);
        ((Application) clientContext.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(appVisibility);
        appComponents = new AppComponents(appVisibility);
        platformAgents.addAll(createAgents());
        // Every agent enters the repository before the first one starts, so one agent can look up
        // another that is not yet initialized.
        for (Agent agent : platformAgents) {
            agentProvider.add(agent);
        }
        agentInitializer = new AgentInitializer(platformAgents, Collections.<Agent>emptyList());
        agentInitializer.validateDependencies();
        // Only these start here; every other agent is started from onAgentStatus once its
        // dependencies are initialized.
        for (Agent agent : agentInitializer.getAgentsWithoutDependencies()) {
            startAgent(agent);
        }
    }

    /**
     * The platform's agents with the names of the agents each depends on. An agent names only
     * what is not already below another of its dependencies.
     */
    private List<Agent> createAgents() {
        // Dependency chain by name: deviceauth, network, msl, configuration; logging alongside;
        // user once configuration and logging are both initialized; the game session after user.
        return Arrays.<Agent>asList(
                new DeviceAuthAgent(clientContext, Collections.<String>emptyList()),
                new LoggingAgent(clientContext, Collections.<String>emptyList()),
                new NetworkAgentImpl(clientContext, Collections.singletonList("deviceauth")),
                new MslAgentImpl(clientContext, Collections.singletonList("network")),
                new ConfigAgent(clientContext, Collections.singletonList("msl")),
                new UserAgentImpl(clientContext, Arrays.asList("configuration", "logging")),
                new GameSessionImpl(clientContext, Collections.singletonList("user")));
    }

    private void startAgent(Agent agent) {
        // The same agent can reach startAgent again from later statuses; this check keeps it to a
        // single start.
        if (startedAgents.contains(agent)) {
            return;
        }
        startedAgents.add(agent);
        // The cast below needs every platform agent to be a ServiceAgent; start receives the
        // repository, the main handler and this platform as its status listener.
        Log.debugf(TAG, "starting agent %s", agent.getAgentName());
        ((ServiceAgent) agent).start(agentProvider, mainHandler, this);
    }

    private void notifyInitialized() {
        final UserAgent userAgent = agentProvider.getAgent(UserAgent.class);
        // The listeners are copied and cleared under the lock, then called from a main-thread post
        // without the lock held, so each queued listener is told once and may call back into the
        // platform.
        final List<InitializationListener> listeners = new ArrayList<>(initializationListeners);
        initializationListeners.clear();
        mainHandler.post(() -> {
            for (InitializationListener listener : listeners) {
                listener.onInitialized(userAgent);
            }
        });
    }

    private void notifyInitializationFailed(final Status status) {
        final List<InitializationListener> listeners = new ArrayList<>(initializationListeners);
        initializationListeners.clear();
        mainHandler.post(() -> {
            for (InitializationListener listener : listeners) {
                listener.onInitializationFailed(status);
            }
        });
    }

    /**
     * Answers at once, on the caller's thread and under the platform lock, when the outcome is
     * already known.
     */
    public synchronized <T extends Agent> void registerAgentReadyListener(Class<T> agentClass, AgentReadyListener<T> listener) {
        T agent = agentProvider.getAgent(agentClass);
        if (agent != null && agent.isInitialized()) {
            listener.onReady(agent);
        } else if (agent != null && (failedAgents.contains(agent) || (initializationFailure != null
                && platformAgents.contains(agent) && !startedAgents.contains(agent)))) {
            // Fails at once when the agent's last status was a failure, or when initialization
            // failed and this platform agent was never started. For example, after msl fails the
            // user agent never starts, so its listener fails here.
            listener.onFailed();
        } else {
            // Also reached when no agent of the class is in the repository yet; the listener then
            // waits for the first status from a matching agent.
            pendingListeners.add(new PendingListener<>(agentClass, listener));
        }
    }

    /**
     * A successful agent becomes available to lookups and to the listeners waiting for it; a
     * failed one fails the listeners waiting for it.
     */
    @Override
    public synchronized void onAgentStatus(Agent agent, Status status) {
        Log.debugf(TAG, "onAgentStatus %s %s", agent.getAgentName(), status);
        if (status.isSuccess()) {
            agentProvider.add(agent);
            failedAgents.remove(agent);
        } else if (!failedAgents.contains(agent)) {
            failedAgents.add(agent);
        }
        // Every pending listener whose class matches this agent is answered and removed, on the
        // reporting thread and under the lock; removal goes through the iterator because the list
        // changes while it is walked.
        Iterator<PendingListener<?>> iterator = pendingListeners.iterator();
        while (iterator.hasNext()) {
            PendingListener<?> pending = iterator.next();
            if (pending.agentClass.isInstance(agent)) {
                iterator.remove();
                pending.notify(agent, status.isSuccess());
            }
        }
        // The rest applies only while initialization is undecided and only to started agents; for
        // example, a second failure or a status that arrives before initialize stops here.
        if (agentInitializer == null || initializationFailure != null || !startedAgents.contains(agent)) {
            return;
        }
        // The first failure fixes the outcome: it is recorded, the listeners are told, and no
        // further dependents start.
        if (!status.isSuccess()) {
            initializationFailure = status;
            notifyInitializationFailed(status);
            return;
        }
        // A dependent starts once all its named dependencies are initialized; for example, logging
        // finishing first does not start the user agent, and configuration's status later does.
        for (Agent dependent : agentInitializer.getAlertDependents(agent.getAgentName())) {
            if (dependenciesInitialized(dependent)) {
                startAgent(dependent);
            }
        }
        if (agentInitializer.areAllAgentsInitialized()) {
            Log.debug(TAG, "all agents initialized");
            notifyInitialized();
        }
    }

    /**
     * Returns false as soon as a platform agent bearing one of the names is not initialized; a
     * name that no platform agent has never holds the agent back, and an empty list gives true.
     */
    private boolean dependenciesInitialized(Agent agent) {
        for (String name : agent.getDependencies()) {
            for (Agent candidate : platformAgents) {
                if (candidate.getAgentName().equals(name) && !candidate.isInitialized()) {
                    return false;
                }
            }
        }
        return true;
    }

    private static final class PendingListener<T extends Agent> {
        final Class<T> agentClass;
        final AgentReadyListener<T> listener;

        PendingListener(Class<T> agentClass, AgentReadyListener<T> listener) {
            this.agentClass = agentClass;
            this.listener = listener;
        }

        void notify(Agent agent, boolean ready) {
            if (ready) {
                // The cast holds because onAgentStatus calls notify only after
                // agentClass.isInstance(agent) has matched.
                listener.onReady(agentClass.cast(agent));
            } else {
                listener.onFailed();
            }
        }
    }
}
