/*
 * Stand-in (stubs/): the shaded JSON library's JSONArray, with only the members the code calls.
 * It hands on to Android's org.json and throws the unchecked
 * com.netflix.android.org.json.JSONException in place of Android's checked one.
 */
package com.netflix.android.org.json;

public class JSONArray {
    final org.json.JSONArray json;

    public JSONArray() {
        this(new org.json.JSONArray());
    }

    JSONArray(org.json.JSONArray json) {
        this.json = json;
    }

    public JSONArray put(Object value) {
        json.put(JSONObject.unwrap(value));
        return this;
    }

    public Object get(int index) {
        try {
            // Unlike org.json, each get wraps nested containers anew, so repeated results aren't
            // ==.
            return JSONObject.wrap(json.get(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public int length() {
        return json.length();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
