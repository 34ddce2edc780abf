/*
 * Contract for crash reporters, implemented by the default reporter; the id passed to init may be
 * null, and getConfig needs a Context.
 */
package com.netflix.mediaclient.service.externalcrashreporter

import android.content.Context
import com.netflix.android.api.common.CrashReporterConfig

/**
 * A crash reporting service the SDK reports to: set up once with the app's id, then handed
 * breadcrumbs and handled exceptions.
 */
interface ExternalCrashReporter {
    fun init(context: Context, id: String?)

    fun getConfig(context: Context): CrashReporterConfig

    fun leaveBreadcrumb(message: String)

    fun logHandledException(throwable: Throwable)
}
