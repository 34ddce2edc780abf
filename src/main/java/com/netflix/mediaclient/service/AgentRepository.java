/*
 * Holds the agents the platform adds, answers type lookups over them in insertion order, and
 * lazily builds one store API from the client context. Only classes in this package can add
 * agents, since add and the constructor are package-private.
 */
package com.netflix.mediaclient.service;

import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreApiImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform's agents, looked up by the class or interface they implement, and the stores the
 * agents share with the other apps. Agents started by the platform are here from the start of
 * the platform's initialization, so agents can reach each other while they initialize; whether an
 * agent is ready is its isInitialized.
 */
public final class AgentRepository {
    /**
     * Copy-on-write, so getAgent walks a snapshot without locking while the platform adds agents
     * under its own lock.
     */
    private final List<Agent> agents = new CopyOnWriteArrayList<>();
    private final PlatformClientContext clientContext;
    private NgpStoreApi ngpStoreApi;

    AgentRepository(PlatformClientContext clientContext) {
        this.clientContext = clientContext;
    }

    void add(Agent agent) {
        // Keeps one entry per agent, because the platform adds each of its agents in initialize
        // and again on every successful status.
        if (!agents.contains(agent)) {
            agents.add(agent);
        }
    }

    /**
     * @return the first agent that is an instance of the class, or null if there is none
     */
    public <T extends Agent> T getAgent(Class<T> agentClass) {
        for (Agent agent : agents) {
            if (agentClass.isInstance(agent)) {
                return agentClass.cast(agent);
            }
        }
        return null;
    }

    /**
     * Synchronized so that racing first calls still build only one store object.
     */
    public synchronized NgpStoreApi getNgpStoreApi() {
        if (ngpStoreApi == null) {
            ngpStoreApi = new NgpStoreApiImpl(clientContext);
        }
        return ngpStoreApi;
    }
}
