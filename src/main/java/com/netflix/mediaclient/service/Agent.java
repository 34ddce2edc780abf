/*
 * Dependencies are given by name, so each string must match the getAgentName of the agent it
 * refers to.
 */
package com.netflix.mediaclient.service;

import java.util.List;

/**
 * A part of the platform that is started in dependency order: it names itself, the agents it
 * depends on, and whether it has finished its initialization.
 */
public interface Agent {
    String getAgentName();

    /**
     * Names of the agents that must be initialized before this one; empty when there are none.
     */
    List<String> getDependencies();

    boolean isInitialized();
}
