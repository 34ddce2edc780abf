/*
 * States of the app, logged by constant name when passed to addObjectToJson.
 */
package com.netflix.cl.model.game;

public enum AppStateType
{
    backgrounded,
    foregrounded,
    none;
}
