/*
 * Minimal player contract: a required id string and a handle that may be null.
 */
package com.netflix.games.player

interface Player {
    fun playerId(): String

    fun handle(): String?
}
