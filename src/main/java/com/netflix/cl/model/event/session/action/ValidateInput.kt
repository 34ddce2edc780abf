/*
 * Session for an input validation step, carrying an optional InputKind that toJSONObject adds
 * under inputKind. ValidateInput() with no argument adds nothing beyond Session's keys.
 */
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.InputKind
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONObject

class ValidateInput(
    private val inputKind: InputKind? = null,
) : Session() {

    init {
        addContextType("ValidateInput")
    }

    override fun toJSONObject(): JSONObject {
        val jsonObject = super.toJSONObject()
        ExtCLUtils.addObjectToJson(jsonObject, "inputKind", inputKind)
        return jsonObject
    }
}
