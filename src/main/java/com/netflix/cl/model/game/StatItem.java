/*
 * Data model for one stat as three strings (name, group and value), each added to the JSON only
 * when non-null.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatItem extends Data
{
    private String name;
    private String group;
    /**
     * value is a String, so a value passed as "10" stays a JSON string, not a number.
     */
    private String value;
    
    public StatItem(final String name, final String group, final String value) {
        this.name = name;
        this.group = group;
        this.value = value;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "name", this.name);
        ExtCLUtils.addStringToJson(jsonObject, "group", this.group);
        ExtCLUtils.addStringToJson(jsonObject, "value", this.value);
        return jsonObject;
    }
}
