/*
 * Logging event for a finished leaderboard call. The constructor tags the context as
 * LeaderboardEventCompleted and stores the board name, the LeaderboardService operation and the
 * response code. toJSONObject adds these three to whatever DiscreteEvent's JSON already holds.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardEventCompleted extends DiscreteEvent
{
    private String leaderboardName;
    private LeaderboardService service;
    private String responseCode;
    
    public LeaderboardEventCompleted(final String leaderboardName, final LeaderboardService service, final String responseCode) {
        this.addContextType("LeaderboardEventCompleted");
        this.leaderboardName = leaderboardName;
        this.service = service;
        this.responseCode = responseCode;
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final JSONObject jsonObject = super.toJSONObject();
        // Each helper skips nulls. So new LeaderboardEventCompleted("top",
        // LeaderboardService.fetchTop, null) adds leaderboardName and service "fetchTop" but no
        // responseCode key.
        ExtCLUtils.addStringToJson(jsonObject, "leaderboardName", this.leaderboardName);
        ExtCLUtils.addObjectToJson(jsonObject, "service", this.service);
        ExtCLUtils.addStringToJson(jsonObject, "responseCode", this.responseCode);
        return jsonObject;
    }
}
