package com.netflix.mediaclient.service;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The SDK's platform: its agents, the services they give, and the app-wide components. Agents
 * report the end of their initialization through onAgentStatus; whoever waits for an agent is
 * told then, or at once when it is already ready.
 */
public final class NetflixPlatform implements AgentStatusListener {
    private static final String TAG = "nf_platform";

    private final PlatformClientContext clientContext;
    private final AgentRepository agentProvider = new AgentRepository();
    private final ServiceManager serviceManager = new ServiceManager(agentProvider);
    private final List<PendingListener<?>> pendingListeners = new ArrayList<>();
    private AppComponents appComponents;

    NetflixPlatform(PlatformClientContext clientContext) {
        this.clientContext = clientContext;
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

    public synchronized <T extends Agent> void registerAgentReadyListener(Class<T> agentClass, AgentReadyListener<T> listener) {
        T agent = agentProvider.getAgent(agentClass);
        if (agent != null) {
            listener.onReady(agent);
        } else {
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
        }
        Iterator<PendingListener<?>> iterator = pendingListeners.iterator();
        while (iterator.hasNext()) {
            PendingListener<?> pending = iterator.next();
            if (pending.agentClass.isInstance(agent)) {
                iterator.remove();
                pending.notify(agent, status.isSuccess());
            }
        }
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
                listener.onReady(agentClass.cast(agent));
            } else {
                listener.onFailed();
            }
        }
    }
}
