/*
 * Gives implementers logging helpers that all end in log, which hands the implementer's tag and
 * the message to its Logger. Warnings and errors differ only by a text prefix, and the result
 * helpers return their outcome so they fit inside an expression.
 */
package com.netflix.games.logging

import com.netflix.games.Outcome

/**
 * A class that logs under its own tag through its logger.
 */
interface Loggable {
    val tag: String

    val logger: Logger

    fun log(message: String) {
        logger.log(tag, message)
    }

    fun logMessage(message: String) {
        log(message)
    }

    fun logInvocation(invocation: String) {
        log(invocation)
    }

    fun logWarning(message: String) {
        log("warning: $message")
    }

    fun logError(message: String) {
        log("error: $message")
    }

    /**
     * Logs the outcome and hands it back unchanged.
     */
    fun <Value : Any, Error : Any> logResult(outcome: Outcome<Value, Error>): Outcome<Value, Error> {
        log("result: $outcome")
        return outcome
    }

    /**
     * Logs the error of a failure; either way the outcome is handed back unchanged.
     */
    fun <Value : Any, Error : Any> Outcome<Value, Error>.logFailure(): Outcome<Value, Error> {
        // A Success logs nothing; a Failure logs its error's string form.
        if (this is Outcome.Failure) {
            logError("$error")
        }
        return this
    }
}
