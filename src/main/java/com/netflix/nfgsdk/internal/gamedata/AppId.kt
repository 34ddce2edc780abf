/*
 * Holds the appid fields that GameData.parse reads: id, integer version and key.
 */
package com.netflix.nfgsdk.internal.gamedata

internal data class AppId(
    val id: String,
    val version: Int,
    val key: String,
)
