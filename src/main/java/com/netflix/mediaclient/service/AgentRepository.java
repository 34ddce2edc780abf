package com.netflix.mediaclient.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The agents that have finished their initialization, looked up by the class or interface they
 * implement.
 */
public final class AgentRepository {
    private final List<Agent> agents = new CopyOnWriteArrayList<>();

    void add(Agent agent) {
        agents.add(agent);
    }

    /**
     * @return the first ready agent that is an instance of the class, or null if there is none yet
     */
    public <T extends Agent> T getAgent(Class<T> agentClass) {
        for (Agent agent : agents) {
            if (agentClass.isInstance(agent)) {
                return agentClass.cast(agent);
            }
        }
        return null;
    }
}
