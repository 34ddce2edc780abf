/*
 * Logger implementation with no filtering or buffering: each call maps to exactly one Log.d.
 */
package com.netflix.games

import android.util.Log
import com.netflix.games.logging.Logger

/**
 * Writes each line to the system log at debug level.
 */
class DefaultLogger : Logger {
    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
