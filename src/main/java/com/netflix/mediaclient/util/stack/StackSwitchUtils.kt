/*
 * Clears the stored offline token before an API stack switch, then runs the caller's optional
 * callback.
 */
package com.netflix.mediaclient.util.stack

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

object StackSwitchUtils {
    /**
     * Before the API stack changes: the stored offline token was issued by the old stack's server,
     * so it is dropped; then [onPrepared], when given, runs.
     */
    @JvmStatic
    fun prepareForStackChange(context: Context, onPrepared: Runnable?) {
        // This write runs before the callback, so the callback always sees the token already
        // cleared.
        PreferenceUtils.putString(context, "pref_ngp_offlinetoken", null)
        onPrepared?.run()
    }
}
