/*
 * Static accessor, usable from Java, that asks CrashReporterRegistry for the reporter on every
 * call instead of caching it.
 */
package com.netflix.mediaclient.service.crashreporter

import com.netflix.mediaclient.service.externalcrashreporter.CrashReporterRegistry
import com.netflix.mediaclient.service.externalcrashreporter.ExternalCrashReporter

/**
 * The crash reporter the SDK reports to: the registered one, else the default.
 */
object CrashReporterProvider {
    @JvmStatic
    fun getCrashReporter(): ExternalCrashReporter = CrashReporterRegistry.reporter()
}
