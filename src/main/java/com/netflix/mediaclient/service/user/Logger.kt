/*
 * Keeps only the application context of the context it is given, never an activity itself.
 */
package com.netflix.mediaclient.service.user

import android.content.Context

/**
 * The user service's logger, bound to the application context; one per process (see
 * HttpResponseData.loggerFor).
 */
class Logger(context: Context) {
    private val appContext: Context = context.applicationContext
}
