/*
 * Logging event that carries an array of StatDbRecord entries, written under records.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.StatDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SummarizeStatDB extends DiscreteEvent
{
    private StatDbRecord[] records;
    
    public SummarizeStatDB(final StatDbRecord[] records) {
        this.addContextType("SummarizeStatDB");
        // The array is kept by reference, so changes made to it before toJSONObject runs show up
        // in the logged list.
        this.records = records;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "records", this.records);
        return jsonObject;
    }
}
