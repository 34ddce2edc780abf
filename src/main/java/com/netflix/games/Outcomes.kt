package com.netflix.games

import com.netflix.android.volley.EventSender
import com.netflix.android.volley.JSONException
import com.netflix.android.volley.Request
import com.netflix.android.volley.eventAdded
import com.netflix.android.volley.reinitForVppa
import com.netflix.android.volley.send

import java.util.concurrent.BlockingQueue

open class Outcomes {

    open fun newEventSender(
            queue: BlockingQueue<Request>?,
            added: eventAdded?,
            send: JSONException?,
            default: reinitForVppa?,
            name: String?,
    ): send = EventSender(queue, added, send, default, name)

    companion object {

        /**
         * Returns the value of [Outcome.Success] or throws [IllegalStateException] with the error of [Outcome.Failure].
         */
        @JvmStatic
        fun <Value : Any, Error : Any> Outcome<Value, Error>.getOrThrow(): Value =
                getOrElse(::error)

        /**
         * Transforms a list of [Outcome] into an [Outcome] of a list: [Outcome.Success] with all values in order,
         * or the first [Outcome.Failure] of the list.
         */
        @JvmStatic
        fun <Value : Any, Error : Any> List<Outcome<Value, Error>>.collectResults(): Outcome<List<Value>, Error> =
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
        @JvmStatic
        fun <Value : Any, Error : Any> Outcome<Value, Error>.getOrElse(onFailure: (Error) -> Value): Value =
                when (this) {
                    is Outcome.Success -> value
                    is Outcome.Failure -> onFailure(error)
                }

        /**
         * Returns the value of [Outcome.Success] or null for [Outcome.Failure].
         */
        @JvmStatic
        fun <Value : Any, Error : Any> Outcome<Value, Error>.getOrNull(): Value? =
                when (this) {
                    is Outcome.Success -> value
                    is Outcome.Failure -> null
                }

        /**
         * Returns the value of [Outcome.Success] or [default] for [Outcome.Failure].
         */
        @JvmStatic
        fun <Value : Any, Error : Any> Outcome<Value, Error>.getOrDefault(default: Value): Value =
                getOrElse { default }
    }
}
