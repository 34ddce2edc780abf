/*
 * Checks how models and the ExtCLUtils helpers turn values into org.json objects: fields go in
 * order, a null field adds no key, enums go in by name and nested models go in as objects. Under
 * Robolectric the Android org.json keeps insertion order, so the whole-string comparisons also pin
 * the key order. A throwable becomes an error model carrying its kind, class, message and stack.
 */
package com.netflix.cl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.mobile.CloudSaveDbRecord;
import com.netflix.cl.model.game.mobile.SlotStatus;
import com.netflix.cl.model.game.mobile.StatDbRecord;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtCLUtilsTest {

    @Test
    public void modelsEnumsAndArraysGoInAsJsonAndNullsAddNoKey() throws Exception {
        JSONObject slot = new CloudSaveDbRecord("snap", 12.0, SlotStatus.conflict, null, null, "slot1").toJSONObject();
        // The double 12.0 prints as 12 because org.json writes whole doubles without a fraction.
        // The two nulls leave no keys.
        assertEquals("{\"snapshotId\":\"snap\",\"payloadSize\":12,\"slotStatus\":\"conflict\",\"slotId\":\"slot1\"}", slot.toString());

        JSONObject stat = new StatDbRecord("t", new StatItem("score", null, "5"), "p", 2L).toJSONObject();
        // The null group is left out of the nested item.
        assertEquals("{\"name\":\"score\",\"value\":\"5\"}", stat.getJSONObject("statItem").toString());

        JSONObject json = new JSONObject();
        ExtCLUtils.addObjectToJson(json, "items", new Object[] {new StatItem("a", "g", "1"), SlotStatus.local, null});
        ExtCLUtils.addIntArrayToJson(json, "ints", new int[] {1, 2});
        ExtCLUtils.addStringArrayToJson(json, "none", null);
        // Inside an array a null element stays as JSON null, unlike a null field. The null string
        // array adds no "none" key at all.
        assertEquals("{\"items\":[{\"name\":\"a\",\"group\":\"g\",\"value\":\"1\"},\"local\",null],\"ints\":[1,2]}", json.toString());
    }

    @Test
    public void errorOfAThrowableCarriesItsKindClassMessageAndStack() throws Exception {
        JSONObject error = ExtCLUtils.toError("handledException", new IllegalStateException("boom")).toJSONObject();
        assertEquals("handledException", error.getString("errorCode"));
        // The sub-code is the throwable's full class name, and the stack trace begins with the
        // throwable's own string form.
        assertEquals("java.lang.IllegalStateException", error.getString("errorSubCode"));
        assertEquals("boom", error.getString("message"));
        assertTrue(error.getString("stackTrace").startsWith("java.lang.IllegalStateException: boom"));
    }
}
