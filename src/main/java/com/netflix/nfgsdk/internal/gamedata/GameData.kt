/*
 * Turns decrypted game-config JSON into GameData: parse reads a nested appid object into AppId
 * plus three top-level strings, and kmgm and bugsnag stay private to the class.
 */
package com.netflix.nfgsdk.internal.gamedata

import org.json.JSONObject

internal data class GameData(
    val appId: AppId,
    private val kmgm: String,
    private val bugsnag: String,
    val backtrace: String,
) {

    companion object {
        fun parse(json: JSONObject): GameData {
            val aid = json.getJSONObject("appid").let {
                AppId(it.getString("id"), it.getInt("version"), it.getString("key"))
            }

            val bugsnag = json.getString("bugsnag")
            val backtrace = json.getString("backtrace")
            // kmgm is optional and falls back to an empty string, while a missing appid, bugsnag
            // or backtrace makes the get calls throw JSONException.
            val kmgm = json.optString("kmgm", "")

            return GameData(aid, kmgm, bugsnag, backtrace)
        }
    }
}
