/*
 * Checks that disabling Log silences every later call, debug and error alike, by reading the lines
 * Robolectric's ShadowLog keeps for each tag.
 */
package com.netflix.mediaclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
    @After
    public void enableAgain() {
        // Log.enabled is static, so it is set back after each test; otherwise the disable would
        // also silence the tests that run later.
        Log.enabled = true;
    }

    @Test
    public void disableStopsAllOutput() {
        Log.debugf("nf_test", "count %d", 3);
        assertEquals("count 3", ShadowLog.getLogsForTag("nf_test").get(0).msg);

        Log.disable();
        Log.error("nf_test", "lost");
        Log.e("nf_test", new RuntimeException(), "lost");
        assertEquals(1, ShadowLog.getLogsForTag("nf_test").size());
        assertFalse(Log.isDebugEnabled());
    }
}
