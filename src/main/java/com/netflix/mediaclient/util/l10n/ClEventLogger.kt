/*
 * Joins two unrelated jobs: as an EventLogger it passes events to CL's Logger, and its companion
 * offers a static locale helper for Configuration objects.
 */
package com.netflix.mediaclient.util.l10n

import android.content.res.Configuration
import android.os.Build

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.nfgsdk.internal.playeridentity.EventLogger

import java.util.Locale

/**
 * Implements the event-logging callback of EventLogger by forwarding each event unchanged to
 * Logger.
 */
class ClEventLogger : EventLogger {

    companion object {

        /**
         * Applies [locale] to [configuration]. If [configuration] already has a locale,
         * no action is performed. Otherwise the [configuration] locale is set to [locale]
         * when [locale] is not null.
         */
        @JvmStatic
        fun setLocaleIfUnset(configuration: Configuration, locale: Locale?): Configuration =
                configuration.apply {
                    // From API 24 the locale list is checked, because the single locale field can
                    // be set while the list is empty.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // For example, a configuration already listing en-US is returned unchanged
                        // even when French is passed; with an empty list and a null locale nothing
                        // changes either.
                        if (locales.isEmpty && locale != null) {
                            // The same object is changed in place and returned, not a copy.
                            this.locale = locale
                        }
                    } else {
                        // Before API 24 only the single locale field exists, so a null value means
                        // no locale is set.
                        if (this.locale == null && locale != null) {
                            this.locale = locale
                        }
                    }
                }
    }

    /**
     * Returns whatever Logger.logEvent returns.
     */
    override fun log(event: DiscreteEvent) = Logger.logEvent(event)
}
