/*
 * Outcomes of a player identity service call: ok or one of several error kinds.
 */
package com.netflix.cl.model.game;

public enum PlayerIdentityServiceStatus
{
    errorLimitExceeded,
    errorNetwork,
    errorPlatformNotInitialized,
    errorUnknown,
    ok;
}
