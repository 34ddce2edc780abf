/*
 * Logging event for a failed sign-in that, unlike SignInFailed, also carries ErrorDetails. Both
 * values are added by addObjectToJson and left out when null.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedInFailedWithErrors extends DiscreteEvent
{
    private ErrorDetails errorDetails;
    private AuthType authType;
    
    public SignedInFailedWithErrors(final ErrorDetails errorDetails, final AuthType authType) {
        this.addContextType("SignedInFailedWithErrors");
        this.errorDetails = errorDetails;
        this.authType = authType;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // ExtCLUtils.toError builds an ErrorDetails from a Throwable, which gives callers a way to
        // fill this field from a caught exception.
        ExtCLUtils.addObjectToJson(jsonObject, "errorDetails", this.errorDetails);
        ExtCLUtils.addObjectToJson(jsonObject, "authType", this.authType);
        return jsonObject;
    }
}
