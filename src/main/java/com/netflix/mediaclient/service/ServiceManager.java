package com.netflix.mediaclient.service;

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
        return agentRepository.getAgent(serviceClass);
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }
}
