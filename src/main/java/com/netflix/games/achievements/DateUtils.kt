package com.netflix.games.achievements

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class DateUtils {

    companion object Helpers {

        /**
         * Evaluated once when the companion is first used, so later flag changes are not seen.
         */
        private val enabled =  AchievementServiceImpl.getInstance() != null

        /**
         * One shared template formatter; SimpleDateFormat is not thread-safe, so each parseDate call
         * works on its own copy.
         */
        private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" /* RFC 3339 format*/, Locale.US)

        fun parseDate(rfc3339DateTime: String): Long {
            val parsingFormat: SimpleDateFormat = (format.clone() as SimpleDateFormat).apply {
                // always parse dates with UTC time zone, regardless of device time zone
                timeZone = TimeZone.getTimeZone("UTC")
            }

            try {
                // A trailing literal Z is expected, for example "2020-01-01T00:00:00.000Z"; any
                // other form throws RuntimeException.
                return parsingFormat.parse(rfc3339DateTime).time
            } catch (e: ParseException) {
                throw RuntimeException("Error parsing DateTime string: $rfc3339DateTime", e)
            }
        }

        fun toDate(epochMilli: Long) = Date(epochMilli)

        fun isEnabled(): Boolean {
            return enabled
        }

        fun randomId(): String {
            return UUID.randomUUID().toString()
        }
    }
}
