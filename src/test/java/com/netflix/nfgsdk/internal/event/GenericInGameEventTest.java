/*
 * Tests how GenericInGameEvent turns game events into JSON. fromEvent reads the public getters
 * that a game's event class declares, fromJson takes a name and a JSON string, and a Custom event
 * passes through fromEvent with its own JSON. Each result's toJSONObject holds a type array naming
 * the event plus one key per field. Both factories refuse event data over 8000 bytes with an
 * IllegalArgumentException.
 */
package com.netflix.nfgsdk.internal.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.netflix.games.events.Custom;
import com.netflix.games.events.InGameEvent;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenericInGameEventTest {

    /** A game's event: its data are the getters its own class declares. */
    public static final class LevelCompleted implements InGameEvent {
        /**
         * Returned by getText, so its length decides whether fromEvent accepts the event.
         */
        private final String text;

        LevelCompleted(String text) {
            this.text = text;
        }

        @Override
        public String getName() {
            return "LevelCompleted";
        }

        /**
         * A constant, so the JSON must show 7 under the key level.
         */
        public int getLevel() {
            return 7;
        }

        public String getText() {
            return text;
        }

        public List<String> getBadges() {
            return Arrays.asList("gold", "fast");
        }

        /**
         * A getter returning null produces no key at all in the JSON.
         */
        public String getNothing() {
            return null;
        }
    }

    /**
     * Builds a string of count copies of c, used to reach the size limit exactly.
     */
    private static String repeat(char c, int count) {
        char[] chars = new char[count];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    @Test
    public void fromEventTakesTheEventsGettersAsFields() throws Exception {
        JSONObject json = GenericInGameEvent.fromEvent(new LevelCompleted("well done")).toJSONObject();

        // The type array names the event's class; the event's own name also appears as the field
        // name.
        assertTrue(json.getJSONArray("type").toString().contains("LevelCompleted"));
        assertEquals("LevelCompleted", json.getString("name"));
        assertEquals(7, json.getInt("level"));
        assertEquals("well done", json.getString("text"));
        assertEquals("gold", json.getJSONArray("badges").getString(0));
        assertFalse(json.has("nothing"));
    }

    @Test
    public void fromJsonAndCustomEventsKeepTheJsonFieldsUnderTheirType() throws Exception {
        JSONObject json = GenericInGameEvent.fromJson("ScoreChanged", "{\"score\":42,\"mode\":\"arcade\"}").toJSONObject();
        assertTrue(json.getJSONArray("type").toString().contains("ScoreChanged"));
        assertEquals(42, json.getInt("score"));
        assertEquals("arcade", json.getString("mode"));

        JSONObject custom = GenericInGameEvent.fromEvent(new Custom("Shop", "{\"item\":\"sword\"}")).toJSONObject();
        assertTrue(custom.getJSONArray("type").toString().contains("Shop"));
        assertEquals("sword", custom.getString("item"));
    }

    @Test
    public void eventDataOverTheByteLimitIsRefused() {
        // The wrapper {"a":"…"} adds 8 characters, so 7992 x's give exactly 8000 ASCII bytes,
        // which is still accepted.
        String atLimit = "{\"a\":\"" + repeat('x', 8000 - 8) + "\"}";
        assertEquals(8000, atLimit.length());
        GenericInGameEvent.fromJson("Big", atLimit);

        // One more x makes 8001 bytes, which is refused with the event name in the message.
        String overLimit = "{\"a\":\"" + repeat('x', 8000 - 7) + "\"}";
        IllegalArgumentException fromJson = assertThrows(IllegalArgumentException.class,
                () -> GenericInGameEvent.fromJson("Big", overLimit));
        assertTrue(fromJson.getMessage().contains("Big"));
        // The limit counts bytes: 2700 three-byte characters exceed it.
        assertThrows(IllegalArgumentException.class,
                () -> GenericInGameEvent.fromJson("Wide", "{\"a\":\"" + repeat('\u20ac', 2700) + "\"}"));
        // 8000 characters of text plus the other getters' fields pass the limit, so fromEvent
        // enforces it as fromJson does.
        assertThrows(IllegalArgumentException.class,
                () -> GenericInGameEvent.fromEvent(new LevelCompleted(repeat('y', 8000))));
    }
}
