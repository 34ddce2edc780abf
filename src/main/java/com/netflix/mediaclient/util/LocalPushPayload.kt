/*
 * Parses a JSON string holding a duration and a payload object into read-only properties, and
 * separately prepares a drawable for display by scaling it to a pixel height and optionally
 * tinting it. All parsing happens once in the secondary constructor. Any exception is only logged,
 * and fields already set before the failure keep their values.
 */
package com.netflix.mediaclient.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.netflix.mediaclient.Log
import org.json.JSONObject

class LocalPushPayload constructor() {
    private val logTag = "nf_push_localNotificationInfo"
    private val durationKey = "duration"
    private val payloadKey = "payload"

    var duration: Long = 0
        private set
    var payload: JSONObject? = null
        private set

    /**
     * A null argument parses nothing. Missing keys leave the defaults: duration 0 and payload
     * null.
     */
    constructor(jsonData: String?) : this() {
        try {
            if (jsonData != null) {
                val jsonObject = JSONObject(jsonData)
                if (jsonObject.has(durationKey)) {
                    // optLong returns 0 when the value can't be read as a number.
                    duration = jsonObject.optLong(durationKey)
                }
                if (jsonObject.has(payloadKey)) {
                    payload = jsonObject.optJSONObject(payloadKey)

                    // The payload may also be given as a JSON string.
                    if (payload == null) {
                        // If this text is not a JSON object, the JSONObject constructor throws and
                        // payload stays null; the catch below handles it.
                        val payloadObject = jsonObject.getString(payloadKey)
                        payload = JSONObject(payloadObject)
                    }

                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "can't parse local push payload")
        }
    }

    companion object {
        /**
         * Returns a mutated, wrapped copy of the drawable, scaled to the given height with its
         * aspect ratio kept and tinted with the given list if one is given.
         */
        @JvmStatic
        fun prepareDrawable(source: Drawable?, tint: ColorStateList?, sizePx: Int): Drawable? {
            if (source == null) {
                return null
            }

            // mutate() comes before wrapping so that the tint set below does not alter other
            // drawables loaded from the same resource.
            val wrapped = DrawableCompat.wrap(source.mutate())

            // The width keeps the aspect ratio. For example, a 200x100 intrinsic drawable at
            // sizePx 48 gives 48 * 2.0 = 96, truncated to an Int.
            val drawableWidth = (sizePx * (wrapped.intrinsicWidth.toFloat() / wrapped.intrinsicHeight)).toInt()

            // When sizePx is zero or negative, the bounds are left as they were.
            if (sizePx > 0) {
                wrapped.setBounds(0, 0, drawableWidth, sizePx)
            }

            if (tint != null) {
                DrawableCompat.setTintList(wrapped, tint)
            }

            return wrapped
        }
    }
}
