/*
 * A context holding the game's text locale string. A later GameTextLocale replaces the earlier one
 * in Logger, and the locale goes out with every record written after that.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameTextLocale extends CLContext
{
    private String locale;
    
    public GameTextLocale(final String locale) {
        this.addContextType("GameTextLocale");
        this.locale = locale;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "locale", this.locale);
        return jsonObject;
    }
}
