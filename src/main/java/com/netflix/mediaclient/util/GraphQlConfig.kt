package com.netflix.mediaclient.util

import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.datarequest.DataRequestSender
import com.netflix.msl.b.NetworkError
import com.netflix.msl.i.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.api.settings.GraphQlSettings
import com.netflix.nfgsdk.internal.graphql.impl.network.engine.MslVolleyHttpEngine
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Client GraphQL settings implementation.
 *
 */
class GraphQlConfig : GraphQlSettings {

    /**
     * Only the two-argument constructor sets the URL and engine; the no-argument form leaves every
     * setting at its default and isEnabled false.
     */
    override var isEnabled: Boolean = false
        private set
    override var baseUrl: String? = null
        private set

    override var dispatcher: CoroutineDispatcher? = null
        private set

    override var httpEngine: HttpEngine? = null
        private set

    constructor()

    constructor(graphQlBaseUrl: String, dataRequestSender: DataRequestSender) {
        baseUrl = graphQlBaseUrl
        httpEngine = MslVolleyHttpEngine(dataRequestSender)
        isEnabled = true
    }


    companion object {
        /**
         * Return a random non-negative integer of at most 53 bits.
         */
        @JvmStatic
        fun nextSafeLong(e: AuthFailureError): Long {
            val random = e.`Request$ResourceLocationType`()
            var l: Long
            do {
                // Masking keeps the low 53 bits, so the result is never negative and never above
                // 2^53 - 1; the loop condition therefore never holds and runs once.
                l = random.nextLong() and 0x1FFFFFFFFFFFFF
            } while (l < 0 || l > 9007199254740992L)
            return l
        }

        /**
         * Return true if the provided error has the internal code 207003.
         *
         * @param e the error.
         * @return true if the internal code is 207003.
         */
        @JvmStatic
        fun isInternalCode207003(e: NetworkError?): Boolean {
            // A null error is treated as not matching rather than failing.
            if (e != null) {
                logMslError(e)
                if (e.ParseError() == 207003) return true
            }
            return false
        }

        /**
         * Return true if the provided error has the internal code 207004.
         *
         * @param e the error.
         * @return true if the internal code is 207004.
         */
        @JvmStatic
        fun isInternalCode207004(e: NetworkError?): Boolean {
            if (e != null) {
                logMslError(e)
                if (e.ParseError() == 207004) return true
            }
            return false
        }

        /**
         * Return true if the provided error has the internal code 207007.
         *
         * @param e the error.
         * @return true if the internal code is 207007.
         */
        @JvmStatic
        fun isInternalCode207007(e: NetworkError?): Boolean {
            if (e != null) {
                logMslError(e)
                if (e.ParseError() == 207007) return true
            }
            return false
        }

        /**
         * Return true if the provided error has the internal code 204042 or 207014.
         *
         * @param e the error.
         * @return true if the internal code is 204042 or 207014.
         */
        @JvmStatic
        fun isInternalCode204042Or207014(e: NetworkError?): Boolean {
            // Each code is checked in turn, so a non-matching error is logged twice.
            if (e != null) {
                logMslError(e)
                if (e.ParseError() == 204042) return true
            }
            if (e != null) {
                logMslError(e)
                if (e.ParseError() == 207014) return true
            }
            return false
        }

        /**
         * Debug logging only; it has no effect on the returned result.
         */
        private fun logMslError(e: NetworkError) {
            Log.d("nf_msl_utils", "Error message: ${e.Request()}")
            Log.d("nf_msl_utils", "Error code: ${e.JSONException()}")
            Log.d("nf_msl_utils", "Error user message: ${e.`Request$ResourceLocationType`()}")
            Log.d("nf_msl_utils", "Error internal code: ${e.ParseError()}")
        }

        /**
         * Joins a list of strings with ';'.
         *
         * @param stringList the list of strings.
         * @return the joined string.
         */
        @JvmStatic
        fun joinWithSemicolon(stringList: List<String>): String {
            val builder = StringBuilder()
            var first = true
            // An empty list yields an empty string, and a single element gets no separator, e.g.
            // ["a", "b"] gives "a;b".
            for (i in stringList.indices) {
                if (first) {
                    first = false
                } else {
                    builder.append(";")
                }

                builder.append(stringList[i])
            }

            return builder.toString()
        }

        /**
         * Compares two byte arrays in constant time. Arrays of different sizes are never equal.
         *
         * @param digest1 the first byte array.
         * @param digest2 the second byte array.
         * @return true if the arrays contain the same values, false otherwise.
         */
        @JvmStatic
        fun constantTimeEquals(digest1: ByteArray, digest2: ByteArray): Boolean {
            // Arrays of different lengths are never equal.
            if (digest1.size != digest2.size) return false

            // Compute the difference. Any non-zero difference should cause us to return false.
            var diff = 0
            // OR-accumulating the XOR of every pair avoids an early exit, so the loop time does
            // not depend on where the first mismatch is.
            for (i in digest1.indices) diff = diff or (digest1[i].toInt() xor digest2[i].toInt())

            return diff == 0
        }

    }
}
