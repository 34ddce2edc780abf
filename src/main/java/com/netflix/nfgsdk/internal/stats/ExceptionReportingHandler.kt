/*
 * A Handler that runs each message on the given looper and, when dispatching throws an Exception,
 * passes it to the supplied ExceptionHandler with ERROR_UNKNOWN instead of letting it escape the
 * looper.
 */
package com.netflix.nfgsdk.internal.stats

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.netflix.android.api.stats.StatsStatus

internal class ExceptionReportingHandler(
    looper: Looper,
    private val exceptionHandler: ExceptionHandler,
) : Handler(looper) {
    interface ExceptionHandler {
        fun handleException(
            errorStatus: StatsStatus,
            e: Exception,
        )
    }

    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            exceptionHandler.handleException(errorStatus = StatsStatus.ERROR_UNKNOWN, e = e)
        }
    }
}
