/*
 * Session that records a view and its TrackingInfo. Being a Session, its JSON also carries
 * sessionId once the logger has assigned an id, followed by view and trackingInfo.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationLevel extends Session
{
    private AppView view;
    private TrackingInfo trackingInfo;
    
    public NavigationLevel(final AppView view, final TrackingInfo trackingInfo) {
        this.addContextType("NavigationLevel");
        this.view = view;
        this.trackingInfo = trackingInfo;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "view", this.view);
        // TrackingInfo is one of the types toJsonValue converts explicitly, so it nests as its
        // toJSONObject result.
        ExtCLUtils.addObjectToJson(jsonObject, "trackingInfo", this.trackingInfo);
        return jsonObject;
    }
}
