/*
 * Wraps the locale taken from a context's resource configuration and gives its BCP 47 language
 * tag. The companion also resolves the server environment through HttpResponseData.endPointFor.
 * Instances come only from from, because the constructor is private.
 */
package com.netflix.msl.client.j

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.Environment
import com.netflix.msl.client.http.HttpResponseData
import java.util.Locale

/**
 * The language the app runs in, from a context's configuration: the user agent's language when
 * the profile names none.
 */
class AppLocale private constructor(private val locale: Locale) {
    /**
     * The app's current locale.
     */
    fun current(): AppLocale = this

    /**
     * The locale's language tag (en-US, ...).
     */
    fun languageTag(): String = locale.toLanguageTag()

    companion object {
        /**
         * The server environment the app talks to (as the endpoints pick it).
         */
        @JvmStatic
        fun environment(context: Context): Environment = HttpResponseData.endPointFor(context)

        // Takes the first, most preferred entry of the configuration's locale list. An empty list
        // falls back to Locale.getDefault(), so an instance always holds a locale.
        @JvmStatic
        fun from(context: Context): AppLocale {
            val locales = context.resources.configuration.locales
            return AppLocale(if (locales.isEmpty) Locale.getDefault() else locales[0])
        }
    }
}
