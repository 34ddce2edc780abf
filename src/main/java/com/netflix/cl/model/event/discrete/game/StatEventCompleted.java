/*
 * Logging event for a finished stats call. It holds the StatItem, the StatsService operation, a
 * Long size and a status string, and toJSONObject layers them over the parent's JSON in that
 * order.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatEventCompleted extends DiscreteEvent
{
    private StatItem statItem;
    private StatsService service;
    private Long size;
    private String status;
    
    public StatEventCompleted(final StatItem statItem, final StatsService service, final Long size, final String status) {
        this.addContextType("StatEventCompleted");
        this.statItem = statItem;
        this.service = service;
        this.size = size;
        this.status = status;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // StatItem extends Data, so it nests as its own object. size goes in as a JSON number and
        // status as text, and each is skipped when null.
        ExtCLUtils.addObjectToJson(jsonObject, "statItem", this.statItem);
        ExtCLUtils.addObjectToJson(jsonObject, "service", this.service);
        ExtCLUtils.addObjectToJson(jsonObject, "size", this.size);
        ExtCLUtils.addStringToJson(jsonObject, "status", this.status);
        return jsonObject;
    }
}
