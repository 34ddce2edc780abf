/*
 * Logging event for a leaderboard call as it begins. It records the board name and the
 * LeaderboardService operation, the same pair a matching LeaderboardEventCompleted carries before
 * its response code.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardEventStarted extends DiscreteEvent
{
    private String leaderboardName;
    private LeaderboardService service;
    
    public LeaderboardEventStarted(final String leaderboardName, final LeaderboardService service) {
        this.addContextType("LeaderboardEventStarted");
        this.leaderboardName = leaderboardName;
        this.service = service;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // Null arguments add no key, and the service enum goes out by its constant name, such as
        // fetchAroundUser.
        ExtCLUtils.addStringToJson(jsonObject, "leaderboardName", this.leaderboardName);
        ExtCLUtils.addObjectToJson(jsonObject, "service", this.service);
        return jsonObject;
    }
}
