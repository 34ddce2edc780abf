/*
 * Indexes service agents by name, records for each agent the agents that declare a dependency on
 * it, and checks the dependency graph before initialization. The constructor builds both maps and
 * fails on any dependency name with no agent. validateDependencies then rejects self-dependencies
 * and cycles with a depth-first walk that shares the visited list with checkCircularDependency.
 * getAgentsWithoutDependencies yields the starting set without the error agents, and
 * getAlertDependents gives the agents to notify once a named agent reports.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AgentInitializer {
    /**
     * Keyed by exact agent name; an agent whose name was already seen replaces the earlier entry.
     */
    private final Map<String, Agent> agentsByName = new HashMap<>();
    /**
     * Maps a provider's name to every agent listing it as a dependency; an agent naming the same
     * dependency twice appears twice.
     */
    private final Map<String, List<Agent>> alertDependents = new HashMap<>();
    private final List<Agent> agentsToInitOnError = new ArrayList<>();
    /**
     * Holds only the agents on the current depth-first path, not every agent seen; emptied after
     * each top-level check.
     */
    private List<Agent> visited = new ArrayList<>();

    AgentInitializer(List<Agent> agents, List<Agent> agentsToInitOnError) {
        Log.debugf("nf_AgentInitializer", "Created %d...", Integer.valueOf(hashCode()));
        if (agents == null) {
            throw new IllegalArgumentException("validateDependencies: agents list can not be null!");
        }
        Log.debugf("nf_AgentInitializer", "Agents to initialize: %d", Integer.valueOf(agents.size()));
        for (Agent agent : agents) {
            this.agentsByName.put(agent.getAgentName(), agent);
        }
        // Error agents are kept apart and are indexed by name only if they are also in agents; a
        // null list here makes addAll throw NullPointerException.
        this.agentsToInitOnError.addAll(agentsToInitOnError);
        if (agentsToInitOnError.isEmpty()) {
            Log.debug("nf_AgentInitializer", "No agents to initialize on error...");
        }
        validateAlertDependencies(agents);
    }

    private void validateAlertDependencies(List<Agent> agents) {
        for (Agent listener : agents) {
            for (String depName : listener.getDependencies()) {
                // Lookup is by exact name, so a dependency that differs only in case is reported
                // as not found. Example: B declaring "A" files B under key "A".
                Agent alertProvider = this.agentsByName.get(depName);
                if (alertProvider == null) {
                    throw new IllegalArgumentException(new StringBuilder().append("Service agent ").append(depName).append(" is not found!").toString());
                }
                this.alertDependents.computeIfAbsent(alertProvider.getAgentName(), k -> {
                    return new ArrayList<>();
                }).add(listener);
                Log.debugf("nf_AgentInitializer", "Service %s added as alert dependency to service %s", listener.getAgentName(), alertProvider.getAgentName());
            }
        }
    }

    // Walks the dependency chain of the agent, failing when it leads back to the starting agent or to an agent already on the current path.
    private void checkCircularDependency(String circularDependencyName, Agent agent) {
        // Example: A depends on B, B on C, and C on B. The walk from B puts B, then C, on the
        // path; C's dependency B is already there, so it throws.
        this.visited.add(agent);
        for (String depName : agent.getDependencies()) {
            if (circularDependencyName.equalsIgnoreCase(depName)) {
                throw new IllegalArgumentException(new StringBuilder().append("Agents ").append(circularDependencyName).append(" and ").append(agent.getAgentName()).append(" has direct circular dependency! Fix it!").toString());
            }
            Agent dep = this.agentsByName.get(depName);
            if (dep == null) {
                throw new IllegalArgumentException(new StringBuilder().append("Check dependency list for service agent ").append(agent.getAgentName()).append(". It declares dependency on ").append(depName).append(" and that service agent is not in service provider map!").toString());
            }
            // Only agents on the current path are in visited, so an agent reached again by
            // another path (a diamond, not a real cycle) passes.
            if (this.visited.contains(dep)) {
                throw new IllegalArgumentException(new StringBuilder().append("You have circular dependency between ").append(dep.getAgentName()).append(" and ").append(agent.getAgentName()).toString());
            }
            checkCircularDependency(circularDependencyName, dep);
        }
        // Popping on return is what lets a shared dependency be reached by two paths without being
        // taken for a cycle.
        this.visited.remove(agent);
    }

    final void validateAgentsToInitOnError() {
        for (Agent agent : this.agentsToInitOnError) {
            List<String> deps = agent.getDependencies();
            // Error agents must be free of dependencies; the first one declaring any aborts
            // validation.
            if (!deps.isEmpty()) {
                throw new IllegalArgumentException("ServiceProviderImpl:init:: agentsToInitOnError cannot have any dependencies!");
            }
        }
    }

    final boolean areAllAgentsInitialized() {
        // Only indexed agents are checked; with none indexed the result is true.
        for (Agent agent : this.agentsByName.values()) {
            if (!agent.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    public final List<Agent> getAgentsWithoutDependencies() {
        List<Agent> agentsWithoutDependencies = new ArrayList<>();
        for (Agent agent : this.agentsByName.values()) {
            // Membership uses equals, so error agents never land in the starting set even when
            // they have no dependencies.
            if (!this.agentsToInitOnError.contains(agent)) {
                List<String> deps = agent.getDependencies();
                if (deps.isEmpty()) {
                    agentsWithoutDependencies.add(agent);
                }
            }
        }
        // Guarantees at least one root to start from; an empty registry also ends here.
        if (agentsWithoutDependencies.isEmpty()) {
            throw new IllegalArgumentException("All service agents had dependencies! Check your configuration!");
        }
        return agentsWithoutDependencies;
    }

    final List<Agent> getAlertDependents(String alertProviderKey) {
        if (alertProviderKey == null) {
            return Collections.emptyList();
        }
        List<Agent> alertDependents = this.alertDependents.get(alertProviderKey);
        // The stored list itself is returned, so a caller's changes alter the map.
        return alertDependents == null ? Collections.emptyList() : alertDependents;
    }

    final List<Agent> getAgentsToInitOnError() {
        return this.agentsToInitOnError;
    }

    final void validateDependencies() {
        for (Agent value : this.agentsByName.values()) {
            String agentName = value.getAgentName();
            List<String> deps = value.getDependencies();
            if (deps.isEmpty()) {
                Log.debugf("nf_AgentInitializer", "No dependency violations for agent %s", agentName);
            } else {
                for (String depName : deps) {
                    // Self-dependency is matched ignoring case, unlike the exact map lookup below.
                    if (agentName.equalsIgnoreCase(depName)) {
                        throw new IllegalArgumentException("Agent can not be dependent on itself!");
                    }
                    Agent dep = this.agentsByName.get(depName);
                    if (dep == null) {
                        throw new IllegalArgumentException(new StringBuilder().append("Check dependency list for service agent ").append(value.getAgentName()).append(". It declares dependency on ").append(depName).append(" and that service agent is not in service provider map!").toString());
                    }
                    checkCircularDependency(agentName, dep);
                    // Reset for the next dependency, since each check must start from an empty
                    // path.
                    this.visited.clear();
                }
            }
        }
    }
}
