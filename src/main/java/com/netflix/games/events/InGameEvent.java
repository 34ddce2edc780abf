/*
 * Requires only a name; each event class carries its data in its own public getters.
 */
package com.netflix.games.events;

/**
 * An event the game logs through NetflixSdk.logInGameEvent. Its data are the public get*()
 * methods that the event's own class declares; getName() names the event.
 */
public interface InGameEvent {
    String getName();
}
