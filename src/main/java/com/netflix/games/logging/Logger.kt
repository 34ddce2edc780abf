/*
 * Single sink for tagged log lines; Loggable's helpers all end here.
 */
package com.netflix.games.logging

/**
 * Where the games clients write their log lines.
 */
interface Logger {
    fun log(tag: String, message: String)
}
