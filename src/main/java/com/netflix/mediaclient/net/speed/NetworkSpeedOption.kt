/*
 * fromId takes the first constant with a matching id. So id 2 gives SLOW_3G with speed 750, and id
 * 9 matches none and gives UNLIMITED with speed 0.
 */
package com.netflix.mediaclient.net.speed

/**
 * The network speeds a test run can ask for ("network_speed" in the test parameters), by id; the
 * speed is in kilobits per second, 0 for no limit.
 */
enum class NetworkSpeedOption(val id: Int, private val kbps: Int) {
    UNLIMITED(0, 0),
    SLOW_2G(1, 250),
    SLOW_3G(2, 750),
    FAST_3G(3, 1600),
    LTE(4, 12000);

    fun speed(): Int = kbps

    companion object {
        /** An unknown id means no limit. */
        @JvmStatic
        fun fromId(id: Int): NetworkSpeedOption = values().firstOrNull { it.id == id } ?: UNLIMITED
    }
}
