/*
 * Shared JSON helpers for the logging models. Every toJSONObject above builds on its parent's JSON
 * and then calls these to add fields, while toError turns a Throwable into ErrorDetails for error
 * events. The typed add methods put a value or a JSONArray they build. addObjectToJson, and the
 * string and enum array variants that reuse it, send values through toJsonValue for conversion.
 */
package com.netflix.cl.util;

import android.util.Log;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the logging models. A null value adds no key.
 */
public final class ExtCLUtils {

    /**
     * All members are static; the private constructor stops instances.
     */
    private ExtCLUtils() {
    }

    public static void addStringToJson(final JSONObject json, final String key, final String value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    public static void addJsonToJson(final JSONObject json, final String key, final JSONObject value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    public static void addJsonArrayToJson(final JSONObject json, final String key, final JSONArray value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    /**
     * Models and tracking infos go in as their JSON, enums as their name and arrays element by element; anything
     * else as it is.
     */
    public static void addObjectToJson(final JSONObject json, final String key, final Object value) throws JSONException {
        if (value != null) {
            json.put(key, toJsonValue(value));
        }
    }

    /**
     * Primitive arrays are not Object[], so toJsonValue would pass them on unconverted. These
     * three helpers build the JSONArray element by element, and an empty array still adds [].
     */
    public static void addIntArrayToJson(final JSONObject json, final String key, final int[] values) throws JSONException {
        if (values != null) {
            final JSONArray array = new JSONArray();
            for (final int value : values) {
                array.put(value);
            }
            json.put(key, array);
        }
    }

    public static void addLongArrayToJson(final JSONObject json, final String key, final long[] values) throws JSONException {
        if (values != null) {
            final JSONArray array = new JSONArray();
            for (final long value : values) {
                array.put(value);
            }
            json.put(key, array);
        }
    }

    public static void addBooleanArrayToJson(final JSONObject json, final String key, final boolean[] values) throws JSONException {
        if (values != null) {
            final JSONArray array = new JSONArray();
            for (final boolean value : values) {
                array.put(value);
            }
            json.put(key, array);
        }
    }

    public static void addStringArrayToJson(final JSONObject json, final String key, final String[] values) throws JSONException {
        // A String[] is an Object[], so it takes the generic array path: {"a", null} becomes ["a",
        // null].
        addObjectToJson(json, key, values);
    }

    public static void addEnumArrayToJson(final JSONObject json, final String key, final Enum<?>[] values) throws JSONException {
        addObjectToJson(json, key, values);
    }

    /**
     * The error of a throwable: its kind, class, message and stack trace (which shows the causes).
     */
    public static ErrorDetails toError(final String errorType, final Throwable throwable) {
        // throwable must be non-null, because getClass is called on it. A null message simply
        // passes through.
        return new ErrorDetails(errorType, throwable.getClass().getName(), throwable.getMessage(), Log.getStackTraceString(throwable), null);
    }

    /**
     * Checks run in a fixed order and the first match wins. Anything unmatched, including numbers,
     * strings, booleans and primitive arrays, is returned unchanged for put to store.
     */
    private static Object toJsonValue(final Object value) throws JSONException {
        if (value instanceof Data) {
            return ((Data) value).toJSONObject();
        }
        if (value instanceof TrackingInfo) {
            return ((TrackingInfo) value).toJSONObject();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Object[]) {
            final JSONArray array = new JSONArray();
            for (final Object element : (Object[]) value) {
                // Recursion handles nested arrays: {LeaderboardService.fetchTop, null, new
                // String[]{"x"}} becomes ["fetchTop", null, ["x"]], with JSONObject.NULL keeping
                // the null slot.
                array.put(element == null ? JSONObject.NULL : toJsonValue(element));
            }
            return array;
        }
        return value;
    }
}
