package com.netflix.games.achievements.uiInfra.api.models;

/**
 * Whoever registers callbacks with the callback registry, so that they can be dropped together.
 */
public interface CallbackOwner {
}
