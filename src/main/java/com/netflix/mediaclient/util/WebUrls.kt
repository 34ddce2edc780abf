/*
 * Helpers for in-app web pages. One restricts a WebView's settings, one appends query parameters
 * to a URL, and one picks the account page address for the current server environment. The three
 * are independent and share no state.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.net.Uri
import android.webkit.WebSettings
import com.netflix.mediaclient.service.deviceauth.Environment as ServerEnvironment
import com.netflix.mediaclient.service.logging.Request as ErrorLogger
import com.netflix.msl.client.j.AppLocale
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object WebUrls {
    @JvmStatic
    fun lockDown(settings: WebSettings) {
        settings.run {
            // JavaScript is the only capability this method turns on; every other setting it
            // changes is disabled.
            javaScriptEnabled = true

            // Disable all zoom controls & capabilities
            setSupportZoom(false)
            builtInZoomControls = false
            // Disable file access
            allowFileAccess = false // Disables `file://` access
            // Stops scripts loaded from file URLs from reaching any origin, in addition to the
            // file access turned off above.
            allowUniversalAccessFromFileURLs = false
            // Disable pop-ups & new windows
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)
            // Disable content provider access
            allowContentAccess = false
            // Disable saving form data and passwords
            saveFormData = false
            savePassword = false
        }
    }

    /**
     * Appends the optional source, in-app, token and ESN query parameters to the url.
     */
    @JvmStatic
    fun buildUrl(url: String, nftoken: String? = null, esn: String? = null, inApp: Boolean = false, netflixSource: Boolean = true): String {
        // Parameters are appended in a fixed order: netflixsource, inapp, nftoken, esn. The
        // builder encodes each value. For example, with the defaults and an esn of E1, the query
        // becomes netflixsource=android&esn=E1.
        val builder = Uri.parse(url).buildUpon()

        try {
            if (netflixSource) {
                builder.appendQueryParameter("netflixsource", "android")
            }

            if (inApp) {
                builder.appendQueryParameter("inapp", "true")
            }

            if (nftoken != null) {
                // The token is URL-decoded first because appendQueryParameter encodes it again, so
                // an already-encoded token is not encoded twice.
                builder.appendQueryParameter("nftoken", URLDecoder.decode(nftoken, "UTF-8"))
            }

            if (esn != null) {
                builder.appendQueryParameter("esn", esn)
            }

        } catch (e: UnsupportedEncodingException) {
            // Reached only if UTF-8 is unsupported. Parameters added before the failure are kept,
            // and the URL is still returned.
            ErrorLogger.NoConnectionError(Throwable("should not happen", e))
        }

        return builder.build().toString()
    }

    fun accountLiteUrl(context: Context): String {
        return StringBuilder().apply {
            append(
                when (AppLocale.environment(context)) {
                    ServerEnvironment.INT, ServerEnvironment.TEST -> "https://develop.test.web.company.example"
                    ServerEnvironment.STAGING -> "https://develop.staging.web.company.example"
                    else -> "https://www.company.example"
                }
            )
            append('/')
            append("youraccountlite")
        }.toString()
    }
}
