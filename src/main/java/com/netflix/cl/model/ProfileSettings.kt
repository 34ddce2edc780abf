/*
 * Extends Data, not CLContext, so it has no "type" array and cannot go to Logger.addContext;
 * profileHandle defaults to null.
 */
package com.netflix.cl.model

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONObject

class ProfileSettings(
    private val profileHandle: String? = null,
) : Data() {

    override fun toJSONObject(): JSONObject {
        val jsonObject = super.toJSONObject()
        ExtCLUtils.addStringToJson(jsonObject, "profileHandle", profileHandle)
        return jsonObject
    }
}
