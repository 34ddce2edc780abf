/*
 * A fun interface, so Kotlin callers can pass a lambda.
 */
package com.netflix.games.util

/**
 * Receives the one result of an asynchronous call.
 */
fun interface Callback<T> {
    fun onResult(result: T)
}
