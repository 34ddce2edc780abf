/*
 * Checks that EventManager delivers each UI and user-state event, in order, to every handler
 * added, and writes one log record per event. TestClientContext supplies the PlatformClientContext
 * from which NetflixPlatformProvider builds the platform that EventManager takes. RecordingHandler
 * turns each call into a string. After LoggingManager.init with an Android logging backend, the
 * records appear in ShadowLog under the tag nf_log_clv2_SDKPlatform as JSON, and the test reads
 * their "event" objects.
 */
package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.Locale;
import com.netflix.android.api.netflixsdk.NetflixProfile;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.logging.LoggingManager;
import com.netflix.mediaclient.service.logging.backend.AndroidLoggingBackend;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {
    /**
     * This keeps the default uncaught-exception handler as it stood when the test instance was
     * made. The After method puts it back, so nothing the platform setup installs carries into
     * later tests.
     */
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** The platform context GameAppContext would be, had its hidden references been resolved. */
    static final class TestClientContext implements PlatformClientContext {
        /**
         * The navigator is built once from this context and returned on every call; getGson, by
         * contrast, makes a new Gson each time.
         */
        private final SdkUiApi sdkUi = new SdkUiImpl(this);

        @Override public Gson getGson() { return new Gson(); }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public long getCreatedAtMillis() { return 0L; }
        @Override public String getUniqueId() { return "unique-1"; }
        @Override public SdkUiApi getUiNavigator() { return sdkUi; }
    }

    static final class RecordingHandler implements NetflixSdkEventHandler {
        final List<String> events = new ArrayList<>();

        @Override public void onNetflixUiHidden() { events.add("hidden"); }
        @Override public void onNetflixUiVisible() { events.add("visible"); }
        /**
         * Only the current profile's player id is recorded, so a state with a null currentProfile
         * would throw here.
         */
        @Override public void onUserStateChange(NetflixSdkState state) { events.add("state " + state.currentProfile.playerId); }
    }

    private static NetflixProfile profile(String playerId) {
        // Only the player id and locale are set; the other profile fields are null.
        return new NetflixProfile(null, null, null, playerId, new Locale("en", "US", null));
    }

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Test
    public void eventsReachEveryHandlerAndAreLogged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Logging is initialised before the EventManager and platform exist, so their records go
        // through the Android backend that ShadowLog captures.
        LoggingManager.init(true, new AndroidLoggingBackend(context));
        EventManager eventManager = new EventManager(NetflixPlatformProvider.INSTANCE.createNetflixPlatform(new TestClientContext()));
        RecordingHandler game = new RecordingHandler();
        RecordingHandler other = new RecordingHandler();
        eventManager.addHandler(game);
        eventManager.addHandler(other);
        // Clearing after setup leaves only the records of the three calls below, so indices 0 to 2
        // match them in order.
        ShadowLog.clear();

        eventManager.onNetflixUiVisible();
        eventManager.onNetflixUiHidden();
        // The first profile is the current one and the second the previous one, as the player-id
        // assertions below confirm.
        eventManager.onUserStateChange(new NetflixSdkState(profile("player-2"), profile("player-1")));

        List<String> expected = Arrays.asList("visible", "hidden", "state player-2");
        assertEquals(expected, game.events);
        assertEquals(expected, other.events);
        List<ShadowLog.LogItem> records = ShadowLog.getLogsForTag("nf_log_clv2_SDKPlatform");
        // Exactly one record per event: a NavigationLevel record with view ngdpUi, a SessionEnded
        // record, and the player-state record.
        assertEquals(3, records.size());
        JSONObject started = new JSONObject(records.get(0).msg).getJSONObject("event");
        assertTrue(started.getJSONArray("type").toString().contains("NavigationLevel"));
        assertEquals("ngdpUi", started.getString("view"));
        JSONObject ended = new JSONObject(records.get(1).msg).getJSONObject("event");
        assertTrue(ended.getJSONArray("type").toString().contains("SessionEnded"));
        JSONObject playerState = new JSONObject(records.get(2).msg).getJSONObject("event");
        assertEquals("player-2", playerState.getString("currentPlayerId"));
        assertEquals("player-1", playerState.getString("previousPlayerId"));
    }
}
