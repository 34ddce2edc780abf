/*
 * Logging event for a cloud-save write, shaped like CloudSaveReadRequest except that a
 * CloudSaveWriteType under writeType takes the place of readType. The constructor keeps the seven
 * values, and toJSONObject adds the non-null ones to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.CloudSaveRequestStatus;
import com.netflix.cl.model.game.mobile.CloudSaveWriteType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSaveWriteRequest extends DiscreteEvent
{
    private String clientId;
    private Double stringSize;
    private Double payloadSize;
    private CloudSaveRequestStatus requestStatus;
    private CloudSaveWriteType writeType;
    private String slotId;
    private String responseCode;
    
    /**
     * Two of the String parameters sit apart in the argument list: clientId comes first, while
     * slotId and responseCode come last. All seven are kept by reference with no validation.
     */
    public CloudSaveWriteRequest(final String clientId, final Double stringSize, final Double payloadSize, final CloudSaveRequestStatus requestStatus, final CloudSaveWriteType writeType, final String slotId, final String responseCode) {
        this.addContextType("CloudSaveWriteRequest");
        this.clientId = clientId;
        this.stringSize = stringSize;
        this.payloadSize = payloadSize;
        this.requestStatus = requestStatus;
        this.writeType = writeType;
        this.slotId = slotId;
        this.responseCode = responseCode;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "clientId", this.clientId);
        // stringSize and payloadSize are written as numbers. A non-finite Double such as NaN makes
        // put throw JSONException, aborting the whole toJSONObject call.
        ExtCLUtils.addObjectToJson(jsonObject, "stringSize", this.stringSize);
        ExtCLUtils.addObjectToJson(jsonObject, "payloadSize", this.payloadSize);
        ExtCLUtils.addObjectToJson(jsonObject, "requestStatus", this.requestStatus);
        ExtCLUtils.addObjectToJson(jsonObject, "writeType", this.writeType);
        ExtCLUtils.addStringToJson(jsonObject, "slotId", this.slotId);
        ExtCLUtils.addStringToJson(jsonObject, "responseCode", this.responseCode);
        return jsonObject;
    }
}
