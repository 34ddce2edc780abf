/*
 * Callback receiving an agent together with a Status reported for it.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;

public interface AgentStatusListener {
    void onAgentStatus(Agent agent, Status status);
}
