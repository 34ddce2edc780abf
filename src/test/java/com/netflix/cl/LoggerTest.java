/*
 * Checks the singleton Logger end to end through a recording platform. Each test calls init with
 * that platform, then parses the JSON strings the logger hands to the platform's local debug
 * output and inspects them. The tests cover how an event record is built (source, time, contexts
 * and a typed event body), how session ids pair start and end records, and how ErrorLogger feeds
 * the same path. Logger.INSTANCE keeps its contexts between tests, so the @After method removes
 * the two connection contexts the tests add.
 */
package com.netflix.cl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.InputKind;
import com.netflix.cl.model.LoggingSchema;
import com.netflix.cl.model.LoggingSource;
import com.netflix.cl.model.context.MobileConnection;
import com.netflix.cl.model.context.WifiConnection;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.ErrorLogger;
import com.netflix.mediaclient.android.app.Statuses;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /** The app's platform as the logger sees it: records what reaches the local logger. */
    static final class RecordingPlatform implements NetflixAppPlatform$NetflixAppPlatformImpl {
        /**
         * Every string the logger passes to debug, in call order; tests index into it, so record 0
         * is the first event logged after init.
         */
        final List<String> records = new ArrayList<>();
        /**
         * Returned by isDebug; the first test sets it to false and expects the next event to add
         * no record, so the logger checks it before writing.
         */
        boolean debug = true;

        /**
         * A fixed clock, so each record's time field is exactly 42.
         */
        @Override public long getCurrentTimeInMs() { return 42L; }
        @Override public LoggingSource getLoggingSource() { return LoggingSource.androidGame; }
        @Override public LoggingSchema getLoggingSchema() { return LoggingSchema.netflixApp; }
        @Override public String getSchemaVersion() { return "4.0.2-1.417.0"; }
        @Override public void reInit() { }
        @Override public ErrorReporter getErrorReporter() {
            return new ErrorReporter() {
                @Override public void logHandledException(String logMsg) { }
                @Override public void logHandledException(String logMsg, Throwable tr) { }
            };
        }
        @Override public LocalLogger getLocalLogger() {
            return new LocalLogger() {
                @Override public void error(String logMsg) { }
                @Override public void error(String logMsg, Object... tokens) { }
                @Override public void debug(String logMsg) { records.add(logMsg); }
                // Formats with String.format so a templated message is recorded as its final text,
                // just as a plain one is.
                @Override public void debug(String logMsg, Object... tokens) { records.add(String.format(logMsg, tokens)); }
                @Override public boolean isDebug() { return debug; }
            };
        }
    }

    private final RecordingPlatform platform = new RecordingPlatform();

    /**
     * Logger.INSTANCE outlives each test, so contexts left here would appear in the next test's
     * records.
     */
    @After
    public void dropContexts() {
        Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
        Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
    }

    @Test
    public void eventReachesTheLocalLoggerAsJsonWithTheCurrentContexts() throws Exception {
        Logger.INSTANCE.init(platform);
        Logger.INSTANCE.addContext(new MobileConnection());
        Logger.INSTANCE.addContext(new WifiConnection());
        // WifiConnection is added twice and MobileConnection is then removed, yet the record must
        // hold a single context entry, so a second exclusive context of one class does not add
        // another entry.
        Logger.INSTANCE.addContext(new WifiConnection());
        Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
        Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.cloudSave, new ErrorDetails("SLOT_NOT_FOUND", "7", null, null, null)));

        assertEquals(1, platform.records.size());
        JSONObject record = new JSONObject(platform.records.get(0));
        assertEquals("androidGame", record.getString("source"));
        assertEquals(42L, record.getLong("time"));
        assertEquals(1, record.getJSONArray("context").length());
        assertEquals("[\"WifiConnection\"]", record.getJSONArray("context").getJSONObject(0).getJSONArray("type").toString());
        JSONObject event = record.getJSONObject("event");
        assertEquals("[\"DiscreteEvent\",\"ErrorOccurred\"]", event.getJSONArray("type").toString());
        assertEquals("cloudSave", event.getString("errorType"));
        // ErrorDetails was built with three nulls; only the two set fields appear, so null fields
        // are left out of the JSON.
        assertEquals("{\"errorCode\":\"SLOT_NOT_FOUND\",\"errorSubCode\":\"7\"}", event.getJSONObject("errorDetails").toString());

        // With isDebug false the logger writes nothing, so the count stays at one.
        platform.debug = false;
        Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.network, null));
        assertEquals(1, platform.records.size());
    }

    @Test
    public void sessionStartsAndEndsOnceAndACancelledOneLogsNoEnd() throws Exception {
        Logger.INSTANCE.init(platform);
        long id = Logger.INSTANCE.startSession(new ValidateInput(InputKind.publicHandle));
        // Started with a null input kind; only the first session's start record is inspected
        // below.
        long cancelled = Logger.INSTANCE.startSession(new ValidateInput(null));
        assertTrue(cancelled != id);
        JSONObject started = new JSONObject(platform.records.get(0)).getJSONObject("event");
        assertEquals(id, started.getLong("sessionId"));
        assertEquals("publicHandle", started.getString("inputKind"));

        // Ending a session twice, cancelling one and then ending the cancelled one add a single
        // record: records hold start, start, end, so the count is 3 and the end sits at index 2.
        Logger.INSTANCE.endSession(id);
        Logger.INSTANCE.endSession(id);
        Logger.INSTANCE.cancelSession(cancelled);
        Logger.INSTANCE.endSession(cancelled);

        assertEquals(3, platform.records.size());
        JSONObject ended = new JSONObject(platform.records.get(2)).getJSONObject("event");
        assertEquals("[\"DiscreteEvent\",\"SessionEnded\"]", ended.getJSONArray("type").toString());
        assertEquals(id, ended.getJSONObject("session").getLong("sessionId"));
    }

    @Test
    public void anErrorLoggedAsNotFatalIsRecordedSo() throws Exception {
        Logger.INSTANCE.init(platform);
        // false is the fatal flag; the record carries it as isFatal and the status code value as a
        // string.
        ErrorLogger.INSTANCE.logError(ErrorType.identity, Statuses.INTERNAL_ERROR, false);

        JSONObject error = new JSONObject(platform.records.get(0)).getJSONObject("event").getJSONObject("error");
        assertEquals(String.valueOf(Statuses.INTERNAL_ERROR.getStatusCode().value()), error.getString("code"));
        assertFalse(error.getBoolean("isFatal"));
    }
}
