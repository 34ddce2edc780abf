/*
 * Base for logging contexts with a lifetime, holding an optional numeric id that toJSONObject
 * exposes as sessionId.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.CLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Something that lasts: the logger gives it an id when it starts and logs its end.
 */
public class Session extends CLContext
{
    private Long id;
    
    public Session() {
        this.addContextType("Session");
    }
    
    public Long getId() {
        return this.id;
    }
    
    public void setId(final Long id) {
        this.id = id;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // setId(7) yields "sessionId": 7. An id that was never set, or was reset to null, leaves
        // the key out.
        if (this.id != null) {
            jsonObject.put("sessionId", this.id.longValue());
        }
        return jsonObject;
    }
}
