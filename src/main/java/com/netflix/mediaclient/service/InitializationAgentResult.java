/*
 * Wraps the Status from one agent's initialization; construction fails with
 * IllegalArgumentException when the status is null, while the agent may be null.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;

public final class InitializationAgentResult {
    final Status status;

    InitializationAgentResult(Status st, Agent agent) {
        if (st == null) {
            throw new IllegalArgumentException("InitializationAgentResult:: status can not be null!");
        }
        this.status = st;
        if (agent != null) {
            agent.getAgentName();
        }
    }
}
