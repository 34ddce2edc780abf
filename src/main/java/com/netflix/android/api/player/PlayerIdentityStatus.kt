/*
 * Status of one player's entry in a GetPlayerIdentitiesResult map.
 */
package com.netflix.android.api.player

enum class PlayerIdentityStatus {
    OK,
    NOT_FOUND,
    UNAVAILABLE
}
