/*
 * Logging event for a cloud-save read. It records the client id, two Double sizes, the request
 * status, the read type, the slot id and a response code. toJSONObject writes each of the seven
 * under a key of the same name, after the parent's keys.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.CloudSaveReadType;
import com.netflix.cl.model.game.mobile.CloudSaveRequestStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSaveReadRequest extends DiscreteEvent
{
    private String clientId;
    private Double stringSize;
    private Double payloadSize;
    private CloudSaveRequestStatus requestStatus;
    private CloudSaveReadType readType;
    private String slotId;
    private String responseCode;
    
    /**
     * Arguments are stored as given, with no checks. Any of them may be null, and each null simply
     * has no key in the JSON.
     */
    public CloudSaveReadRequest(final String clientId, final Double stringSize, final Double payloadSize, final CloudSaveRequestStatus requestStatus, final CloudSaveReadType readType, final String slotId, final String responseCode) {
        this.addContextType("CloudSaveReadRequest");
        this.clientId = clientId;
        this.stringSize = stringSize;
        this.payloadSize = payloadSize;
        this.requestStatus = requestStatus;
        this.readType = readType;
        this.slotId = slotId;
        this.responseCode = responseCode;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "clientId", this.clientId);
        // The sizes are stored as JSON numbers. A NaN or infinite Double makes JSONObject.put
        // throw JSONException, which toJSONObject passes on to its caller.
        ExtCLUtils.addObjectToJson(jsonObject, "stringSize", this.stringSize);
        ExtCLUtils.addObjectToJson(jsonObject, "payloadSize", this.payloadSize);
        ExtCLUtils.addObjectToJson(jsonObject, "requestStatus", this.requestStatus);
        ExtCLUtils.addObjectToJson(jsonObject, "readType", this.readType);
        ExtCLUtils.addStringToJson(jsonObject, "slotId", this.slotId);
        ExtCLUtils.addStringToJson(jsonObject, "responseCode", this.responseCode);
        return jsonObject;
    }
}
