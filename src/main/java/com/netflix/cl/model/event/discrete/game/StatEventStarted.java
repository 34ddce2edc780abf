/*
 * Logging event for the start of a stats call, holding the StatItem and StatsService that a later
 * StatEventCompleted repeats alongside size and status.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatEventStarted extends DiscreteEvent
{
    private StatItem statItem;
    private StatsService service;
    
    public StatEventStarted(final StatItem statItem, final StatsService service) {
        this.addContextType("StatEventStarted");
        this.statItem = statItem;
        this.service = service;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // Because StatItem also drops null fields, StatItem("score", null, "10") nests as
        // {"name":"score","value":"10"}.
        ExtCLUtils.addObjectToJson(jsonObject, "statItem", this.statItem);
        ExtCLUtils.addObjectToJson(jsonObject, "service", this.service);
        return jsonObject;
    }
}
