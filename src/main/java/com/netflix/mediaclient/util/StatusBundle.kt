/*
 * Converts a status to and from Bundle extras using three fixed keys: an integer code, a
 * show-message flag and a display message. putStatus and toBundle write these keys, and fromBundle
 * and fromIntent read them back, so the key strings must match on both sides.
 */
package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Statuses
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status

object StatusBundle {
    @JvmStatic
    fun fromBundle(arguments: Bundle, defaultStatusCode: Int): Status {

        val statusInt = arguments.getInt("status_code_int_value", defaultStatusCode)
        // If the stored or default value maps to no known status code, the OK status is returned
        // and the flag and message are ignored.
        val statusCode = StatusCode.fromValue(statusInt)
        if (statusCode == null) {
            return Statuses.OK
        }
        val status = NetflixStatus(statusCode)
        status.setShouldShowMessage(arguments.getBoolean("status_code_should_show_message", false))
        status.setDisplayMessage(arguments.getString("status_code_should_display_message"))
        return status
    }

    @JvmStatic
    fun putStatus( status: Status,bundle: Bundle) {
        bundle.putInt("status_code_int_value", status.statusCode.value)
        bundle.putBoolean("status_code_should_show_message", status.shouldShowMessage)
        bundle.putString("status_code_should_display_message", status.displayMessage)
    }

    @JvmStatic
    fun fromIntent(intent: Intent,  defaultStatusCode: Int): Status {
        // An intent without extras is read from an empty bundle, so the result then depends only
        // on defaultStatusCode.
        return fromBundle(intent.extras ?: Bundle(), defaultStatusCode)
    }

    fun toBundle( status: Status): Bundle {
        val bundle = Bundle()
        putStatus(status, bundle)
        return bundle
    }
}
