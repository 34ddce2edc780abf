/*
 * Picks the auth flow from one preference.
 */
package com.netflix.mediaclient.util

import android.content.Context

/**
 * Which auth check runs: the alternate one (online first, offline when there is no connection)
 * when the preference nf_auth_alternate_flow is 1, else the default one (by connectivity).
 */
object AuthFlowUtils {
    /**
     * An absent preference reads as 0; any value but 1, such as 2, selects the default flow.
     */
    @JvmStatic
    fun useAlternateFlow(context: Context): Boolean = PreferenceUtils.getIntPref(context, "nf_auth_alternate_flow", 0) == 1
}
