/*
 * Gives the same answer as ConnectivityUtils.isConnected, under a name the profile code uses.
 */
package com.netflix.mediaclient.util

import android.content.Context

/**
 * Whether a profile can be selected with the server now, that is whether there is a connection.
 */
object ProfileSelectionSupport {
    @JvmStatic
    fun isAvailable(context: Context): Boolean = ConnectivityUtils.isConnected(context)
}
