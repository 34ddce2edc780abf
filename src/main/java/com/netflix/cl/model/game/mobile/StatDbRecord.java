/*
 * Stores a stat item with its saved profile id, server-sync timestamp and retry count.
 * toJSONObject writes them into the Data superclass JSON through ExtCLUtils. The timestamp is kept
 * and written as a String, never parsed.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatDbRecord extends Data
{
    private StatItem statItem;
    private String serverSyncUtcTimestamp;
    private Long retryCount;
    private String savedProfileId;
    
    /**
     * The timestamp comes first and retryCount last, which differs from the field order.
     */
    public StatDbRecord(final String serverSyncUtcTimestamp, final StatItem statItem, final String savedProfileId, final Long retryCount) {
        this.serverSyncUtcTimestamp = serverSyncUtcTimestamp;
        this.statItem = statItem;
        this.savedProfileId = savedProfileId;
        this.retryCount = retryCount;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "serverSyncUtcTimestamp", this.serverSyncUtcTimestamp);
        // statItem and the Long retryCount are not Strings, so they go through addObjectToJson.
        ExtCLUtils.addObjectToJson(jsonObject, "statItem", this.statItem);
        ExtCLUtils.addStringToJson(jsonObject, "savedProfileId", this.savedProfileId);
        ExtCLUtils.addObjectToJson(jsonObject, "retryCount", this.retryCount);
        return jsonObject;
    }
}
