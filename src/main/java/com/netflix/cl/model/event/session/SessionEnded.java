/*
 * Discrete event that wraps the Session it closes and embeds that session's full JSON under the
 * session key.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.discrete.DiscreteEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The end of a session, carrying the session it ends.
 */
public class SessionEnded extends DiscreteEvent
{
    private Session session;
    
    public SessionEnded(final Session session) {
        this.addContextType("SessionEnded");
        this.session = session;
    }
    
    public Session getSession() {
        return this.session;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // This dispatches to the session's own toJSONObject, so a NavigationLevel nests with its
        // sessionId, view and trackingInfo. session must be non-null by this point.
        jsonObject.put("session", this.session.toJSONObject());
        return jsonObject;
    }
}
