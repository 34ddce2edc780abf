/*
 * Checks how NetflixPlatform tells an AgentReadyListener about the agent type it registered for.
 * The listener hears exactly once: onReady when an agent of that type reports OK, or onFailed when
 * one fails. A listener added after the outcome hears it at once. An agent that reports OK can
 * also be found through the service manager and the agent provider, both by an interface it
 * implements and by its class.
 */
package com.netflix.mediaclient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.netflix.mediaclient.android.app.Statuses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetflixPlatformTest {

    /**
     * A sub-interface of Agent, so listeners and lookups can be keyed by a type the agent
     * implements rather than by its class.
     */
    interface MessagingAgent extends Agent {
    }

    /**
     * Always initialized and has no dependencies; its name is what Recorder writes down.
     */
    static class TestAgent implements MessagingAgent {
        private final String name;

        TestAgent(String name) {
            this.name = name;
        }

        @Override public String getAgentName() { return name; }
        @Override public List<String> getDependencies() { return Collections.emptyList(); }
        @Override public boolean isInitialized() { return true; }
    }

    /**
     * Records each callback as a string, so a test can compare the order and number of calls in
     * one assertion.
     */
    static final class Recorder<T extends Agent> implements AgentReadyListener<T> {
        final List<String> calls = new ArrayList<>();

        @Override public void onReady(T agent) { calls.add("ready " + agent.getAgentName()); }
        @Override public void onFailed() { calls.add("failed"); }
    }

    @Test
    public void agentReadyListenersHearOnceWhenTheirAgentIsReadyOrFails() {
        NetflixPlatform platform = new NetflixPlatform(null);
        Recorder<MessagingAgent> waiting = new Recorder<>();
        platform.registerAgentReadyListener(MessagingAgent.class, waiting);
        assertNull(platform.getServiceManager().getService(MessagingAgent.class));

        // The broken agent is never added to the agent provider; it only reports its status, and
        // that alone fails the waiting listener.
        platform.onAgentStatus(new TestAgent("broken"), Statuses.INTERNAL_ERROR);
        TestAgent messaging = new TestAgent("messaging");
        platform.onAgentStatus(messaging, Statuses.OK);
        Recorder<TestAgent> late = new Recorder<>();
        // Registered after the messaging agent reported OK, so it is told at once instead of
        // waiting.
        platform.registerAgentReadyListener(TestAgent.class, late);

        // The failed agent failed the waiting listener, which is not told again.
        assertEquals(Collections.singletonList("failed"), waiting.calls);
        assertEquals(Collections.singletonList("ready messaging"), late.calls);
        assertSame(messaging, platform.getServiceManager().getService(MessagingAgent.class));
        assertSame(messaging, platform.getAgentProvider().getAgent(TestAgent.class));
    }

    @Test
    public void aListenerAddedAfterItsAgentFailedHearsTheFailure() {
        NetflixPlatform platform = new NetflixPlatform(null);
        TestAgent broken = new TestAgent("broken") {
            @Override public boolean isInitialized() { return false; }
        };
        // This agent is in the provider but says it is not initialized, and only a failure is ever
        // reported, so no agent is ready for the late listener to hear about.
        platform.getAgentProvider().add(broken);
        platform.onAgentStatus(broken, Statuses.INTERNAL_ERROR);

        Recorder<TestAgent> late = new Recorder<>();
        platform.registerAgentReadyListener(TestAgent.class, late);

        assertEquals(Collections.singletonList("failed"), late.calls);
    }
}
