/*
 * On internal builds, applies automation settings from a JSON string stored under "test_params".
 * applyAll first copies six named fields from that JSON into individual string preferences, then
 * reads those preferences back to set the network speed override, API stack, country and language.
 * This order matters: the later steps see the values that were just copied. logPreferences dumps
 * every entry in the "nfxpref" preference file for debugging.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.speed.NetworkSpeedOption
import com.netflix.mediaclient.net.speed.NetworkSpeedOverride
import com.netflix.mediaclient.service.deviceauth.Environment as EndpointStack
import com.netflix.msl.client.http.HttpResponseData
import com.netflix.mediaclient.util.BuildFlags
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.stack.StackSwitchUtils
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

internal class AutomationTestParams {
    companion object ParamsHelper {
        /**
         * Each key is both a JSON field name and a preference key.
         */
        private val keys: List<String> = listOf("stack", "country", "language", "pft_id", "pft_scenario", "network_speed")

        private fun applyTestParams(pm: Context) {
            val jsonTestParams = readTestParams(pm)
            if (jsonTestParams != null) {
                for (key in keys) {
                    // optString gives an empty string for a missing field, so a field absent from
                    // the JSON removes any stale preference instead of leaving it.
                    val value = jsonTestParams.optString(key)
                    if (value.isEmpty()) {
                        PreferenceUtils.removePref(pm, key)
                    } else {
                        PreferenceUtils.putStringPref(pm, key, value)
                    }
                }
            }
        }

        /**
         * Returns null on non-internal builds or when no test params are stored. Malformed JSON
         * yields an empty object, which then clears all six preferences because every lookup comes
         * back empty.
         */
        private fun readTestParams(pm: Context): JSONObject? {
            if (BuildFlags.isInternalVersion) {
                val testParamsJson = PreferenceUtils.getStringPref(pm, "test_params", null as String?)
                if (testParamsJson != null) {
                    try {
                        return JSONObject(testParamsJson)
                    } catch (e: JSONException) {
                        Log.debug("nf_AutomationUtils", "Unable to parse automation test params: $e")
                        return JSONObject()
                    }
                }
                Log.debug("nf_AutomationUtils", "Automation test params not found")
                return null
            }
            return null
        }

        /**
         * A name such as "test" is uppercased to "TEST" and looked up. An unknown name is ignored,
         * and a name matching the current stack changes nothing. Otherwise the stack switch is
         * prepared first and then the preference that endPointFor reads is written.
         */
        private fun applyStack(pm: Context, userStackChoice: String?) {
            if (StringUtils.isEmpty(userStackChoice)) {
                return
            }
            val upper = userStackChoice!!.uppercase(Locale.ENGLISH)
            val choiceEndPointStack = EndpointStack.indexOfName(upper)
            if (!EndpointStack.isValid(choiceEndPointStack)) {
                Log.debug("nf_AutomationUtils", "bad userStack choice - ignore " + userStackChoice)
                return
            }
            val currentStack = HttpResponseData.endPointFor(pm).value
            if (choiceEndPointStack == currentStack) {
                Log.debug("nf_AutomationUtils", "launchStackChoice: " + choiceEndPointStack + " is already the current stack setting. Nothing to do.")
            } else {
                StackSwitchUtils.prepareForStackChange(pm, null)
                Log.debug("nf_AutomationUtils", "changeApiStack setting stack to: $userStackChoice")
                PreferenceUtils.putIntPref(pm, "api_stack_preference", choiceEndPointStack)
            }
        }

        private fun applyNetworkSpeed(pm: Context, userNetworkSpeed: String?) {
            if (StringUtils.isEmpty(userNetworkSpeed)) {
                return
            }
            // The stored value is parsed as a decimal integer id, so a non-numeric value makes
            // toInt throw NumberFormatException.
            val networkSpeed = NetworkSpeedOption.fromId(userNetworkSpeed!!.toInt()).speed()

            NetworkSpeedOverride.setOverride(pm, networkSpeed)
        }

        /**
         * The uppercased value goes under a different key from the one it was read from; an empty
         * value leaves any existing override in place.
         */
        private fun applyUppercaseOverride(pm: Context, preferenceKey: String?, value: String?) {
            if (StringUtils.isEmpty(value)) {
                return
            }
            val upper = value!!.uppercase(Locale.ENGLISH)

            PreferenceUtils.putStringPref(pm, preferenceKey, upper)
        }

        fun logPreferences(preferences: Context) {
            // Mode 0 opens the file as private to the app.
            val prefsMap = preferences.getSharedPreferences("nfxpref", 0).all
            if (prefsMap.isEmpty()) {
                Log.debug("nf_AutomationUtils", "Preferences map is empty")
            } else {
                Log.debug("nf_AutomationUtils", "Logging preferences map:")
            }
            for ((key, value) in prefsMap) {
                Log.debug("nf_AutomationUtils", "$key: $value")
            }
        }

        /**
         * Each step reads preferences that applyTestParams has just rewritten.
         */
        fun applyAll(pm: Context) {
            applyTestParams(pm)
            applyNetworkSpeed(pm, PreferenceUtils.getStringPref(pm, "network_speed", null as String?))
            applyStack(pm, PreferenceUtils.getStringPref(pm, "stack", null as String?))
            applyUppercaseOverride(pm, "debug_override_preference_country", PreferenceUtils.getStringPref(pm, "country", null as String?))
            applyUppercaseOverride(pm, "debug_override_preference_language", PreferenceUtils.getStringPref(pm, "language", null as String?))
        }
    }
}
