/*
 * Session for editing a profile, holding an optional AppView, ProfileSettings and target GUID.
 * Every constructor parameter defaults to null, so EditProfile() logs only the Session keys.
 */
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.AppView
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONObject

class EditProfile(
    private val advisoriesThatApplied: AppView? = null,
    private val profileSettings: ProfileSettings? = null,
    private val targetGuid: String? = null,
) : Session() {

    init {
        // Kotlin runs init after the Session() constructor, so this tag is added after the Session
        // one.
        addContextType("EditProfile")
    }

    override fun toJSONObject(): JSONObject {
        val jsonObject = super.toJSONObject()
        ExtCLUtils.addObjectToJson(jsonObject, "advisoriesThatApplied", advisoriesThatApplied)
        ExtCLUtils.addObjectToJson(jsonObject, "profileSettings", profileSettings)
        ExtCLUtils.addStringToJson(jsonObject, "targetGuid", targetGuid)
        return jsonObject
    }
}
