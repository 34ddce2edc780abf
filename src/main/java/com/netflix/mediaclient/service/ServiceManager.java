/*
 * Facade over the shared repository that hands out only initialized agents, plus one
 * ActivityTracker created with the manager and kept for its lifetime.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.service.config.ConfigAgent;

/**
 * The platform's services as the SDK asks for them: ready agents by type, and the game activity.
 */
public final class ServiceManager {
    private final AgentRepository agentRepository;
    private final ActivityTracker activityTracker = new ActivityTracker();

    ServiceManager(AgentRepository agentRepository) {
        this.agentRepository = agentRepository;
    }

    /**
     * @return the ready agent of that type, or null while it is not ready
     */
    public <T extends Agent> T getService(Class<T> serviceClass) {
        T agent = agentRepository.getAgent(serviceClass);
        // An agent that is still initializing, or whose last status failed, gives null just like a
        // missing one.
        return agent != null && agent.isInitialized() ? agent : null;
    }

    /**
     * @return the configuration agent once it is ready, or null before
     */
    public ConfigAgent getConfiguration() {
        return getService(ConfigAgent.class);
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }
}
