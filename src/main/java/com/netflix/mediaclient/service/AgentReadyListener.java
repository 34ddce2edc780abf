/*
 * Typed callback: onReady gets the requested agent, onFailed gets nothing.
 */
package com.netflix.mediaclient.service;

/**
 * Told once, when the requested agent is ready or when it cannot be had.
 */
public interface AgentReadyListener<T extends Agent> {
    void onReady(T agent);

    void onFailed();
}
