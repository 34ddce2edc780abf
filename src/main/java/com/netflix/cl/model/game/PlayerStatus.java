/*
 * Player lookup results; PlayerIdentityResult logs the chosen constant's name under status.
 */
package com.netflix.cl.model.game;

public enum PlayerStatus
{
    notFound,
    ok,
    unavailable;
}
