/*
 * Turns game events into discrete logging events whose JSON carries the event's data fields.
 * fromJson parses a raw JSON string, while fromEvent either passes custom events to fromJson or
 * collects getter values by reflection in buildFields. Both check a UTF-8 byte limit before
 * building the event, and both tag the result with a context type through addContext. The
 * collected fields are kept on the instance and are merged into the output only when toJSONObject
 * runs. That merge goes through addField, which picks an ExtCLUtils helper by the value's runtime
 * type and descends into maps through addMapFields.
 */
package com.netflix.nfgsdk.internal.event

import android.text.TextUtils
import com.decode.state.DecodeState
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.util.ExtCLUtils
import com.netflix.games.events.Custom
import com.netflix.games.events.InGameEvent
import com.netflix.mediaclient.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * The implementation of [DiscreteEvent]
 */
class GenericInGameEvent internal constructor(
    name: String,
    private val fields: JSONObject
) : DiscreteEvent() {

    /**
     * Starts from the base event's JSON, then copies each top-level key of the stored fields
     * through addField, so nested objects, arrays, lists and maps keep their type-specific
     * encoding.
     */
    override fun toJSONObject(): JSONObject {
        val jsonObject = super.toJSONObject()
        fields.keys().forEach { key ->
            addField(jsonObject, key, fields[key])
        }

        return jsonObject
    }

    companion object {
        private const val TAG = "nf_GenericInGameEvent"
        /**
         * Upper bound measured in UTF-8 bytes, not characters: 3000 characters of three bytes each
         * give 9000 bytes and are rejected, though fewer than 8000 characters.
         */
        private const val MAX_JSON_FIELD_SIZE = 8000

        private var state: Int = 0
        private var seed: Int = 1
        /**
         * Subtracted from every character code produced in decodeString.
         */
        private var shift: Int = 139

        /**
         * Returns the same instance it was given, so callers can add the context and return in one
         * step; fromJson passes either the type name or "ExceptionOccurred".
         */
        @JvmStatic
        fun addContext(event: GenericInGameEvent, contextType: String): GenericInGameEvent {
            event.addContextType(contextType)
            return event
        }

        /**
         * Builds length characters from encoded, rotates them left by rotation places when
         * rotation is positive, and reverses them when reverse is set. encoded needs at least
         * length characters, and rotation must not exceed length. The lock is held because the
         * loop counter and scratch values live in shared DecodeState fields.
         */
        private fun decodeString(reverse: Boolean, length: Int, rotation: Int, encoded: String, offset: Int): String {
            val source = encoded.toCharArray()
            synchronized(DecodeState.lock) {
                DecodeState.index = 0
                var it = CharArray(length)
                while (DecodeState.index < length) {
                    DecodeState.current = source[DecodeState.index].code
                    // Each output code is the input code plus offset minus shift.
                    it[DecodeState.index] = (DecodeState.current + offset).toChar()
                    it[DecodeState.index] = (it[DecodeState.index].code - shift).toChar()
                    DecodeState.index++
                }
                if (rotation > 0) {
                    DecodeState.rotation = rotation
                    val tempFuncBuff = CharArray(length)
                    // Both copies read from this snapshot, so writing into it cannot overwrite
                    // characters that are still to be moved. For example, rotation 2 on abcde
                    // gives cdeab.
                    System.arraycopy(it, 0, tempFuncBuff, 0, length)
                    // The first rotation characters move to the tail.
                    System.arraycopy(tempFuncBuff, 0, it, length - DecodeState.rotation, DecodeState.rotation)
                    // The remaining characters move to the front.
                    System.arraycopy(tempFuncBuff, DecodeState.rotation, it, 0, length - DecodeState.rotation)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    DecodeState.index = 0
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] =
                            it[length - DecodeState.index - 1]
                        DecodeState.index++
                    }
                    it = reversed
                }
                return String(it)
            }
        }

        /**
         * Returns the parsed object paired with true. On a JSONException it returns a one-entry
         * object holding the error text paired with false, so the caller can still build an event
         * instead of failing.
         */
        private fun parseEventData(type: String, jsonString: String): Pair<JSONObject, Boolean> {
            var result: Pair<JSONObject, Boolean>? = null
                try {
                    result = Pair<JSONObject,Boolean>(JSONObject(jsonString), true)
                } catch (e: JSONException) {
                    val errorMessage = "Error parsing event json for type $type"
                    Log.e(TAG, errorMessage, e)
                    // The entry's value joins the logged message with the exception's own message.
                    result = Pair<JSONObject,Boolean>(JSONObject(hashMapOf(
                        decodeString(true, TextUtils.getTrimmedLength("") + 5, 4 - TextUtils.indexOf("", '0', 0, 0), "", TextUtils.indexOf("", "") + 249).intern() to errorMessage + e.message)),false)
                }

            val i1 = seed + 125
            state = i1 % 128
            val i2 = i1 % 2
            return result!!
        }

        /**
         * Gathers every map entry into a fresh object through addField and stores that object
         * under name. An entry that raises a JSONException is logged and skipped, and the
         * remaining entries are still added.
         */
        private fun addMapFields(jsonObject: JSONObject, name: String, map: Map<String, Any>) {
            val subFields = JSONObject()
            val iterator = map.keys.iterator()
            var i = seed + 11
            state = i % 128
            while (true) {
                    val i1 = i % 2
                    if (!iterator.hasNext()) break
                    val i2 = seed + 27
                    state = i2 % 128
                    val i3 = i2 % 2
                    val mapName = iterator.next()
                    val mapValue = map[mapName]
                    try {
                        addField(
                            subFields,
                            mapName,
                            mapValue!!
                        )
                    } catch (e: JSONException) {
                        Log.d(TAG, "Failed to add map entry $mapName - $mapValue")
                    }
                    i = state + 99
                    seed = i % 128
                }

            // An empty map adds nothing, so no empty object appears under name.
            if (map.isNotEmpty()) {
                try {
                    addField(jsonObject, name, subFields)
                } catch (e: JSONException) {
                    Log.d(TAG, "Failed to add fields object: $subFields")
                }
            }
        }

        /**
         * Only public getters whose names start with "get" and that are declared by the event's
         * runtime class itself are read. Getters inherited from a superclass are left out, and
         * getters returning null add no key.
         */
        private fun buildFields(event: InGameEvent): JSONObject {
            val json = JSONObject()

            // Use reflection to get fields that are in the data model.
            val clazz = event.javaClass
            clazz.methods
                .asSequence()
                .filter { method ->
                    method.name.startsWith("get") && method.declaringClass == event.javaClass
                }
                .iterator().forEach { method ->
                    val i = state + 113
                    seed = i % 128
                    val m = method
                    try {
                        // The key is also derived inside this try, so a method named just "get",
                        // whose name is too short for substring, is logged and skipped like a
                        // failing getter.
                        val value: Any? = if (i % 2 != 0) m.invoke(event) else m.invoke(event, *arrayOfNulls<Any>(1))
                        if (value != null) {
                            // The value is not null so add it to the JSON.
                            // Use the method name to decide what to call the key.
                            // the method will begin with "get". Trim that off
                            // and instead make sure the first letter is lower case.
                            // e.g. getGameTitle() => gameTitle
                            val key = method.name.substring(3, 4).lowercase(
                                Locale.ROOT
                            ) + method.name.substring(4)
                            addField(json, key, value)
                        }
                    } catch (e: Exception) {
                        Log.d(
                            TAG,
                            "Failed to retrieve event variable from " +
                                    "class ${clazz.name}, method ${m.name}"
                        )
                    }

                    val i1 = seed + 109
                    state = i1 % 128
                    val i2 = i1 % 2
                }

            return json
        }

        /**
         * Chooses the encoding by the value's runtime type. JSONObject and JSONArray values are
         * attached directly, lists go by their first element, maps go through addMapFields, and
         * anything else goes to addObjectToJson.
         */
        private fun addField(jsonObject: JSONObject, name: String, value: Any) {
            val i = state + 103
            seed = i % 128
            val i1 = i % 2
            if (value is JSONObject) {
                val i2 = state + 21
                seed = i2 % 128
                val i3 = i2 % 2

                    ExtCLUtils.addJsonToJson(jsonObject, name, value)

                val i4 = seed + 115
                state = i4 % 128
                val i5 = i4 % 2
            } else if (value is JSONArray) {
                ExtCLUtils.addJsonArrayToJson(jsonObject, name, value)
            } else if (value is List<*>) {
                val i2 = seed + 29
                state = i2 % 128
                val i3 = i2 % 2
                    // An empty list adds no key at all.
                    if (value.isNotEmpty()) {
                    val i4 = seed + 9
                    state = i4 % 128
                        @Suppress("UNCHECKED_CAST")
                    when (value[0]) {
                        is Int -> {
                            val i5 = seed + 89
                            state = i5 % 128
                            val i6 = i5 % 2
                            ExtCLUtils.addIntArrayToJson(jsonObject, name,
                                (value as List<Int>).toIntArray())
                        }
                        is Boolean -> {
                            ExtCLUtils.addBooleanArrayToJson(jsonObject, name,
                                (value as List<Boolean>).toBooleanArray())
                        }
                        is Double -> {
                            // Doubles are wrapped in a JSONArray and attached as an ordinary JSON
                            // array.
                            ExtCLUtils.addJsonArrayToJson(jsonObject, name, JSONArray(value.map {
                                it as Double} .toDoubleArray()))
                        }
                        is Long -> {
                            val i5 = state + 19
                            seed = i5 % 128
                            if (i5 % 2 == 0) {
                                ExtCLUtils.addLongArrayToJson(jsonObject, name,
                                    (value as List<Long>).toLongArray())
                                (null as Array<*>?)!!.size
                            } else {
                                ExtCLUtils.addLongArrayToJson(jsonObject, name,
                                    (value as List<Long>).toLongArray())
                            }
                        }
                        is String -> {
                            ExtCLUtils.addStringArrayToJson(jsonObject, name, value.map {
                                val i5 = state + 25
                                seed = i5 % 128
                                val i6 = i5 % 2
                                it.toString()
                            } .toTypedArray())
                        }
                        is Enum<*> -> {
                            ExtCLUtils.addEnumArrayToJson(jsonObject, name, value.map {
                                it as Enum<*>} .toTypedArray())
                        }
                        else -> {
                            // Element types not matched above go into a JSONArray built from the
                            // list as is.
                            ExtCLUtils.addJsonArrayToJson(jsonObject, name, JSONArray(value))
                        }
                    }
                }
            } else if (value is Map<*,*>) {
                val i2 = seed + 5
                state = i2 % 128
                val i3 = i2 % 2
                    @Suppress("UNCHECKED_CAST")
                if (i3 != 0) {
                    addMapFields(jsonObject, name, value as Map<String, Any>)
                    (null as Any?)!!.hashCode()
                } else {
                    addMapFields(jsonObject, name, value as Map<String, Any>)                }
            } else {
                ExtCLUtils.addObjectToJson(jsonObject, name, value)
            }
        }

        /**
         * Helper method that generates a discrete event with the given type and JSON event data
         */
        @JvmStatic
        fun fromJson(clTypeName: String, eventDataJson: String): GenericInGameEvent {
            val i = seed + 29
            state = i % 128
            val i1 = i % 2
            val eventDataBytes = eventDataJson.toByteArray(Charsets.UTF_8)
            if (eventDataBytes.size > MAX_JSON_FIELD_SIZE) {
                throw IllegalArgumentException(
                    "The event data for " +
                            "event $clTypeName provided exceeds the maximum byte limit of " +
                            MAX_JSON_FIELD_SIZE.toString()
                )
            }

            val (json, wasParsedSuccessfully) = parseEventData(clTypeName, eventDataJson)
            val retEvent = GenericInGameEvent(clTypeName, json)

            // If the event data was successfully parsed set the context with the
            // clTypeName. Otherwise set it as "ExceptionOccurred".
            if (!wasParsedSuccessfully) {
                return addContext(retEvent, "ExceptionOccurred")
            }

            val i2 = seed + 109
            state = i2 % 128
            i2 % 2
            return addContext(retEvent, clTypeName)
        }

        /**
         * Static helper method that generates a discrete event from a class of
         * type [InGameEvent]
         */
        @JvmStatic
        fun fromEvent(event: InGameEvent): GenericInGameEvent {
            val i = seed + 107
            state = i % 128
            val i1 = i % 2
            var genericEvent: GenericInGameEvent? = null
            if (event is Custom) {
                val i2 = state + 9
                seed = i2 % 128
                val i3 = i2 % 2

                    genericEvent = fromJson(
                        event.name,
                        event.data
                    )

            } else {
                val json = buildFields(event)
                val dataBytes = json.toString().toByteArray(Charsets.UTF_8)
                // Measured on the serialized JSON, including quotes and key names, not just the
                // field values.
                if (dataBytes.size > MAX_JSON_FIELD_SIZE) {
                    throw IllegalArgumentException(
                        "The event data for " +
                                "event ${event.name} provided exceeds the maximum byte limit of " +
                                MAX_JSON_FIELD_SIZE.toString()
                    )
                }

                val e = GenericInGameEvent(event.name, json)
                genericEvent = addContext(e, event.name)
            }


            return genericEvent
        }
    }
}
