/*
 * Holds one shared ten-second timeout value as a kotlin.time Duration.
 */
package com.netflix.games

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

object Timeouts {

    @OptIn(ExperimentalTime::class)
    @JvmStatic
    val timeout: Duration = 10.seconds

}
