/*
 * Tests LoggingManager through Robolectric's captured log. initLogging starts it with an
 * AndroidLoggingBackend, and records() parses every message written under the
 * nf_log_clv2_SDKPlatform tag as one JSON record. The first test logs a PlayerStateEvent through
 * Logger.INSTANCE and checks the record's envelope fields and event body. The second test installs
 * a recording default handler before init, so it can check that the handler LoggingManager leaves
 * in place logs the crash as fatal and still passes it on. setUp and tearDown save and restore the
 * process-wide default handler so that no test's handler outlives it.
 */
package com.netflix.mediaclient.service.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.mediaclient.service.logging.backend.AndroidLoggingBackend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingManagerTest {
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        ShadowLog.clear();
    }

    /** The platform and the crash handler as NetflixSdkImpl sets them up. */
    private static void initLogging() {
        Context context = RuntimeEnvironment.getApplication();
        LoggingManager.init(true, new AndroidLoggingBackend(context));
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    /** The records the platform's local logger wrote, as JSON. */
    private static List<JSONObject> records() throws Exception {
        List<JSONObject> records = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nf_log_clv2_SDKPlatform")) {
            // Every message under this tag must be a single JSON object; any other text makes the
            // JSONObject constructor throw and fails the test.
            records.add(new JSONObject(item.msg));
        }
        return records;
    }

    @Test
    public void loggedEventReachesThePlatformsLocalLoggerAsJson() throws Exception {
        initLogging();
        // The middle argument is null, yet the record must still carry the two ids passed on
        // either side of it.
        Logger.INSTANCE.logEvent(new PlayerStateEvent("player-1", null, "session-9"));

        List<JSONObject> records = records();
        assertEquals(1, records.size());
        JSONObject record = records.get(0);
        assertEquals("androidGame", record.getString("source"));
        assertEquals("netflixApp", record.getString("schema"));
        assertEquals("4.0.2-1.417.0", record.getString("schemaVersion"));
        JSONObject event = record.getJSONObject("event");
        assertTrue(event.getJSONArray("type").toString().contains("PlayerStateEvent"));
        assertEquals("player-1", event.getString("currentPlayerId"));
        assertEquals("session-9", event.getString("userSessionId"));
    }

    @Test
    public void handledAndUncaughtExceptionsAreLoggedWithTheirFatality() throws Exception {
        List<Throwable> forwarded = new ArrayList<>();
        // This handler is installed before initLogging, so it is the handler LoggingManager finds;
        // a handler set after init would replace LoggingManager's handler and nothing would be
        // logged for the crash.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> forwarded.add(ex));
        initLogging();

        LoggingManager.logHandledException(new IllegalStateException("handled one"));
        RuntimeException crash = new RuntimeException("crash one");
        // The current default handler is called directly rather than by throwing on a thread, so
        // the test thread survives and the log can be read straight away.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        List<JSONObject> records = records();
        // Exactly two records are expected, in call order: the handled exception with isFatal
        // false, then the uncaught one with isFatal true.
        assertEquals(2, records.size());
        JSONObject handled = records.get(0).getJSONObject("event");
        assertEquals(false, handled.getBoolean("isFatal"));
        assertTrue(handled.getString("error").contains("handled one"));
        JSONObject uncaught = records.get(1).getJSONObject("event");
        assertEquals(true, uncaught.getBoolean("isFatal"));
        assertTrue(uncaught.getString("error").contains("crash one"));
        // The crash still reaches the handler that was in place before.
        assertEquals(1, forwarded.size());
        assertSame(crash, forwarded.get(0));
    }
}
