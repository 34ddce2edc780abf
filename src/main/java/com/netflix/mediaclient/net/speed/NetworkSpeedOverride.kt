/*
 * Writes the speed as an int preference under network_speed_override, in the unit
 * NetworkSpeedOption.speed returns.
 */
package com.netflix.mediaclient.net.speed

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

object NetworkSpeedOverride {
    /** Keeps the speed a test run asked for, in kilobits per second (0: no limit). */
    @JvmStatic
    fun setOverride(context: Context, speed: Int) {
        PreferenceUtils.putIntPref(context, "network_speed_override", speed)
    }
}
