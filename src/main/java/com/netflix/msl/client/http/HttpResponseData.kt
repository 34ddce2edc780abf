/*
 * Holds one HTTP response as mutable status code, body bytes, header map and not-modified flag,
 * and gathers unrelated static helpers in its companion. Network failures are mapped in two steps:
 * toNetflixStatus checks the error's own type first and only then falls back to parseErrorStatus,
 * which looks at the wrapped cause. endPointFor reads the API stack preference written elsewhere
 * and loggerFor lazily creates one shared Logger under a lock. jsonObjectToMap, jsonArrayToList
 * and convertJson recurse into each other to turn nested JSON into plain maps and lists, and
 * toMslException turns a request error into a client exception.
 */
package com.netflix.msl.client.http

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.netflix.android.org.json.JSONArray
import com.netflix.android.org.json.JSONException
import com.netflix.android.org.json.JSONObject
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import com.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.deviceauth.Environment
import com.netflix.mediaclient.service.user.Logger
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.BuildFlags
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.msl.MslCryptoException
import com.netflix.msl.MslEntityAuthException
import com.netflix.msl.client.MslChannel
import com.netflix.msl.client.channel.ChannelUrlInfo
import com.netflix.msl.client.request.MslRequestError
import com.netflix.msl.encoding.EncodingUtils
import com.netflix.msl.exception.MslClientException
import com.netflix.msl.exception.MslRequestException
import com.netflix.msl.profile.ProfileData
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap

/**
 * All four properties are exposed to Java as plain mutable fields and may be reassigned after
 * construction.
 */
class HttpResponseData(
    @JvmField var statusCode: Int = 0,
    @JvmField var data: ByteArray? = null,
    @JvmField var headers: Map<String, String>? = null,
    @JvmField var notModified: Boolean = false
) {
    /**
     * Fills in status 200 and a false not-modified flag, so this form is only right for a normal
     * success response.
     */
    constructor(data: ByteArray?, headers: Map<String, String>?) : this(200, data, headers, false)

    companion object {
        @JvmStatic
        fun logThrowable(e: Throwable?, message: String?, vararg args: Any?) {}

        @JvmStatic
        fun Fragment.hideSoftInput(): Boolean {
            // Returns false when the fragment has no context or the service is not an
            // InputMethodManager.
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return false
            // With nothing focused, a newly created View is used so that a window token can still
            // be passed.
            val currentFocus = activity?.currentFocus ?: View(context)
            return inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }

        @Synchronized
        @JvmStatic
        fun loggerFor(context: Context): Logger {
            // Copying the field into a local lets the null check smart-cast it.
            var logger = logger
            if (logger == null) {
                logger = Logger(context)
                this.logger = logger
            }
            return logger
        }

        @JvmStatic
        inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> whenAllNotNull(
            v1: T1?,
            v2: T2?,
            v3: T3?,
            block: (T1, T2, T3) -> R?
        ): R? = if (v1 != null && v2 != null && v3 != null) block(v1, v2, v3) else null

        @JvmStatic
        fun endPointFor(context: Context): Environment {
            // Stays PROD unless this is an internal build and the stored preference is 0 or more;
            // the -1 default means no choice was saved.
            var endPoint = Environment.PROD
            val isInternalVersion = BuildFlags.isInternalVersion
            if (isInternalVersion) {
                val edgeStack = PreferenceUtils.getIntPref(context, "api_stack_preference", -1)
                if (edgeStack >= 0) {
                    endPoint = Environment.fromValue(edgeStack)
                }
            }
            Log.debugFormat("endPointUtils", "edgeStack : %s", endPoint)
            return endPoint
        }

        @JvmStatic
        fun parseErrorStatus(error: VolleyError): StatusCode? {
            val cause = error.cause
            if (cause != null) {
                if (cause is UnknownHostException) {
                    return StatusCode.NET_UNKNOWN_HOST_EXCEPTION
                } else if (cause is ConnectException) {
                    return StatusCode.NET_CONNECTION_EXCEPTION
                } else if (cause is SocketTimeoutException) {
                    return StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
                }
            }
            return null
        }

        /**
         * Converts a [VolleyError] to [NetflixStatus].
         * If parse error is present, it's status code is preferred to the default status code passed to this function.
         */
        @JvmStatic
        fun VolleyError.toNetflixStatus(default: StatusCode): NetflixStatus {
            // The first matching branch wins; for example, a plain VolleyError caused by a
            // SocketTimeoutException gets NET_SOCKET_TIMEOUT_EXCEPTION, while one with no cause
            // gets null here and so takes the default.
            val statusCodeFromParseError = when (this) {
                is ParsingException -> ParsingException.statusCodeFor(message)
                is ParseException -> StatusCode.RESPONSE_PARSE_ERROR
                is ServerError -> StatusCode.SERVER_ERROR
                is NoConnectionError -> StatusCode.NO_CONNECTIVITY
                is StatusCodeError -> statusCode()
                else -> parseErrorStatus(this)
            }

            val statusCode = statusCodeFromParseError ?: default
            Log.debug("nf_volleyutils", "getStatus statusCode: $statusCode")

            return NetflixStatus(statusCode)
        }

        @JvmStatic
        fun requireMslUrl(mslChannelAndUrlInformation: MslChannel.ChannelAndUrl?) {
            checkNotNull(mslChannelAndUrlInformation) { "MSL channel and URL not known! This should NOT happen!" }
            checkNotNull(mslChannelAndUrlInformation.url) { "MSL URL not known! This should NOT happen!" }
            mslChannelAndUrlInformation.url.validate()
        }

        @JvmStatic
        fun readStream(stream: InputStream?): String {
            // Every line read gets a trailing newline, including the last one. An IOException
            // partway through returns the text read so far, and the stream is closed in every
            // case.
            val reader = BufferedReader(InputStreamReader(stream))
            val sb = StringBuilder()
            var line: String?

            try {
                while ((reader.readLine().also { line = it }) != null) {
                    sb.append(line).append("\n")
                }
            } catch (ignored: IOException) {
            } finally {
                try {
                    stream?.close()
                } catch (ignored: IOException) {
                }
            }
            return sb.toString()
        }

        // Returns null when there is no encoded payload or when decoding throws.
        private fun requestBytes(error: MslRequestError): ByteArray? {
            return error.encodedPayload()?.let {
                try {
                    EncodingUtils.decode(it)
                } catch (e: Exception) {
                    null
                }
            }
        }

        // JSONObject.NULL becomes a real null, nested objects and arrays are converted
        // recursively, and any other value is returned as it is.
        private fun convertJson(json: Any?): Any? {
            return when {
                json === JSONObject.NULL -> null
                json is JSONObject -> jsonObjectToMap(json)
                json is JSONArray -> jsonArrayToList(json)
                else -> json
            }
        }

        private fun jsonArrayToList(array: JSONArray): List<Any?> {
            val list = ArrayList<Any?>()
            for (index in 0 until array.length()) {
                list.add(convertJson(array.get(index)))
            }
            return list
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(obj: JSONObject): Map<String, Any?> {
            // A HashMap does not keep the JSON key order.
            val map = HashMap<String, Any?>()
            for (key in obj.keys()) {
                val name = key as String
                map[name] = convertJson(obj.get(name))
            }
            return map
        }

        @JvmStatic
        @Throws(MslEntityAuthException::class, MslCryptoException::class)
        fun MslRequestError.toMslException(): MslClientException {
            with (entityInfo()) {
                val profile = ProfileData(identity(), profileName())
                val channelUrlInfo = ChannelUrlInfo(channelUrl())
                val requestType = EncodingUtils.encode(requestType())
                return MslRequestException(this@toMslException.source(), requestType, profile, channelUrlInfo, requestBytes(this@toMslException))
            }
        }

        // Read and written only inside loggerFor, so the synchronized method guards it.
        private var logger: Logger? = null
    }
}
