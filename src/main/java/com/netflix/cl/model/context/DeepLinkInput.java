/*
 * A context holding a deep link and a boxed confidence that may be null. CLContext adds no name of
 * its own, so the type array is just DeepLinkInput. Logger.addContext replaces any earlier
 * DeepLinkInput with a new one.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkInput extends CLContext
{
    private String deepLink;
    private Double confidence;
    
    public DeepLinkInput(final String deepLink, final Double confidence) {
        this.addContextType("DeepLinkInput");
        this.deepLink = deepLink;
        this.confidence = confidence;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "deepLink", this.deepLink);
        ExtCLUtils.addObjectToJson(jsonObject, "confidence", this.confidence);
        return jsonObject;
    }
}
