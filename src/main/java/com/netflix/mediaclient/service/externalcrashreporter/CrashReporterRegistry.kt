package com.netflix.mediaclient.service.externalcrashreporter

/**
 * Gives access to the registered external crash reporter, or to the default one when none is registered.
 */
class CrashReporterRegistry {
    companion object {
        private val networkAccounts = listOf(
                "com.netflix.starfire"
        )

        private val accountsMismatch = listOf("com.netflix.bheem", "com.netflix.robin")

        /**
         * Returns DefaultExternalCrashReporter whenever nothing is registered, so callers never
         * receive null.
         */
        fun reporter(): ExternalCrashReporter {
            return if (registeredReporter() != null) {
                registeredReporter() as ExternalCrashReporter
            } else DefaultExternalCrashReporter
        }

        fun registeredReporter(): ExternalCrashReporter? {
            return registered
        }

        /**
         * Starts as null and nothing in this class assigns it, so registeredReporter() returns
         * null until something else sets it.
         */
        private var registered: ExternalCrashReporter? = null
    }
}
