/*
 * A context wrapping a JSONObject of allocations.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TestAllocations extends CLContext
{
    private JSONObject allocations;
    
    public TestAllocations(final JSONObject allocations) {
        this.addContextType("TestAllocations");
        // Stored by reference, not copied, so later changes by the caller show up in every record
        // written while this context is set.
        this.allocations = allocations;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addJsonToJson(jsonObject, "allocations", this.allocations);
        return jsonObject;
    }
}
