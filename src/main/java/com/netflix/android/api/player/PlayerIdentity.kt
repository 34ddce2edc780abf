/*
 * playerId is non-null by type; handle may be null.
 */
package com.netflix.android.api.player

interface PlayerIdentity {
    val playerId: String

    val handle: String?
}
