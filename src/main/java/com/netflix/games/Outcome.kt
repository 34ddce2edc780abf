package com.netflix.games

/**
 * Represents result of an action that might fail with domain specific error
 *
 * @param Value type of value
 * @param Error type of error
 *
 * @see Success
 * @see Failure
 */
sealed interface Outcome<out Value : Any, out Error : Any> {

    /**
     * Contains value
     *
     * @property value
     */
    data class Success<out Value : Any>(val value: Value) : Outcome<Value, Nothing>

    /**
     * Contains error value
     *
     * @property error
     */
    data class Failure<out Error : Any>(val error: Error) : Outcome<Nothing, Error> {

        // Only the error and a closing parenthesis, without a class name prefix
        override fun toString(): String = "$error)"
    }
}
