/*
 * Stateless fallback that only writes each call to the local log.
 */
package com.netflix.mediaclient.service.externalcrashreporter

import android.content.Context
import com.netflix.android.api.common.CrashReporterConfig
import com.netflix.mediaclient.Log

/**
 * The reporter used when no crash reporting service is registered: what it is handed goes to the
 * local log, and its configuration is empty.
 */
object DefaultExternalCrashReporter : ExternalCrashReporter {
    private const val TAG = "nf_crashReporter"

    /**
     * One anonymous config with no overrides, returned for every context.
     */
    private val config = object : CrashReporterConfig {}

    /**
     * Nothing is set up here; the id, which may be null, is only logged.
     */
    override fun init(context: Context, id: String?) {
        Log.info(TAG, "init id=$id")
    }

    override fun getConfig(context: Context): CrashReporterConfig = config

    override fun leaveBreadcrumb(message: String) {
        Log.info(TAG, "breadcrumb: $message")
    }

    override fun logHandledException(throwable: Throwable) {
        Log.logThrowable(TAG, throwable, "handled exception")
    }
}
