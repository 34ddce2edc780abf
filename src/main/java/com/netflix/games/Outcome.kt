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

        override fun toString(): String = "Failure($error)"
    }
}

/**
 * Returns the value of [Outcome.Success] or throws [IllegalStateException] with the error of [Outcome.Failure].
 */
fun <Value : Any, Error : Any> Outcome<Value, Error>.getOrThrow(): Value =
        getOrElse(::error)

/**
 * Transforms a list of [Outcome] into an [Outcome] of a list: [Outcome.Success] with all values in order,
 * or the first [Outcome.Failure] of the list.
 */
fun <Value : Any, Error : Any> List<Outcome<Value, Error>>.combine(): Outcome<List<Value>, Error> =
        foldRight(Outcome.Success(emptyList())) { outcome: Outcome<Value, Error>, outcome2: Outcome<List<Value>, Error> ->
            when (outcome) {
                is Outcome.Success -> when (outcome2) {
                    is Outcome.Success -> Outcome.Success(listOf(outcome.value) + outcome2.value)
                    is Outcome.Failure -> Outcome.Failure(outcome2.error)
                }
                is Outcome.Failure -> Outcome.Failure(outcome.error)
            }
        }

/**
 * Call operation [onFailure] on the error of [Outcome.Failure] or return value from [Outcome.Success]
 */
fun <Value : Any, Error : Any> Outcome<Value, Error>.getOrElse(onFailure: (Error) -> Value): Value =
        when (this) {
            is Outcome.Success -> value
            is Outcome.Failure -> onFailure(error)
        }

/**
 * Returns the value of [Outcome.Success] or null for [Outcome.Failure].
 */
fun <Value : Any, Error : Any> Outcome<Value, Error>.getOrNull(): Value? =
        when (this) {
            is Outcome.Success -> value
            is Outcome.Failure -> null
        }

/**
 * Returns the value of [Outcome.Success] or [default] for [Outcome.Failure].
 */
fun <Value : Any, Error : Any> Outcome<Value, Error>.getOrDefault(default: Value): Value =
        getOrElse { default }
