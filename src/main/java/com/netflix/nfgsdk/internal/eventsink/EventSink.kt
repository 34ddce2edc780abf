/*
 * Writes one event as a row inserted into this app's content provider at its eventlog path, with
 * the event name and the JSON data as text. Any failure, including a missing provider, is logged
 * and swallowed, so the caller never sees an exception.
 */
package com.netflix.nfgsdk.internal.eventsink

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.netflix.mediaclient.Log
import org.json.JSONObject

/**
 * Logs events through the content provider's eventlog endpoint.
 */
object EventSink {
    fun logEvent(context: Context, name: String, data: JSONObject?) {
        try {
            Log.d(TAG, "EventSink logEvent($name, $data)")
            val uri: Uri = Uri.parse(
                "content://${context.packageName}.provider/eventlog"
            )
            val values = ContentValues().apply {
                put("eventName", name)
                // A null data argument is stored as a null value rather than as a string.
                put("eventData", data?.toString())
            }

            context.contentResolver.insert(uri, values)
        } catch (e: Exception) {
            Log.d(TAG, "EventSink logEvent($name, $data) failed with $e")
        }
    }

    private const val TAG = "nf_EventSink"
}
