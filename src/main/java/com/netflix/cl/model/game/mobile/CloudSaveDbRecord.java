/*
 * Holds one cloud-save database record and serializes it to JSON. toJSONObject starts from the
 * Data superclass object and adds six fields. The four strings go through addStringToJson, and the
 * Double and SlotStatus go through addObjectToJson.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSaveDbRecord extends Data
{
    private Double payloadSize;
    private String requestUuid;
    private String savedProfileId;
    private SlotStatus slotStatus;
    private String slotId;
    private String snapshotId;
    
    /**
     * The argument order differs from the field order: snapshotId comes first and slotId last, so
     * callers must match this signature.
     */
    public CloudSaveDbRecord(final String snapshotId, final Double payloadSize, final SlotStatus slotStatus, final String savedProfileId, final String requestUuid, final String slotId) {
        this.snapshotId = snapshotId;
        this.payloadSize = payloadSize;
        this.slotStatus = slotStatus;
        this.savedProfileId = savedProfileId;
        this.requestUuid = requestUuid;
        this.slotId = slotId;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Starting from the superclass object keeps its keys alongside the six added below.
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "snapshotId", this.snapshotId);
        // payloadSize and slotStatus are not Strings, so these two use addObjectToJson.
        ExtCLUtils.addObjectToJson(jsonObject, "payloadSize", this.payloadSize);
        ExtCLUtils.addObjectToJson(jsonObject, "slotStatus", this.slotStatus);
        ExtCLUtils.addStringToJson(jsonObject, "savedProfileId", this.savedProfileId);
        ExtCLUtils.addStringToJson(jsonObject, "requestUuid", this.requestUuid);
        ExtCLUtils.addStringToJson(jsonObject, "slotId", this.slotId);
        return jsonObject;
    }
}
