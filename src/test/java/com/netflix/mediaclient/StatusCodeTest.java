/*
 * Checks how StatusCode maps to and from its int value. A status written into a Bundle by
 * StatusBundle comes back with the same code, flags and display message. A value that no code has
 * reads as null from fromValue, and as Statuses.OK when read from an empty bundle.
 */
package com.netflix.mediaclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.android.app.Statuses;
import com.netflix.mediaclient.util.StatusBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusCodeTest {
    /** A status travels in a bundle as its code's value and comes back with the same code. */
    @Test
    public void statusTravelsAsItsCode() {
        NetflixStatus sent = new NetflixStatus(StatusCode.NGP_OFFLINE_TOKEN_EXPIRED);
        sent.setShouldShowMessage(true);
        sent.setDisplayMessage("expired");
        Status received = StatusBundle.fromBundle(StatusBundle.INSTANCE.toBundle(sent), StatusCode.OK.getValue());

        assertSame(StatusCode.NGP_OFFLINE_TOKEN_EXPIRED, received.getStatusCode());
        assertTrue(received.isError());
        assertFalse(received.isSuccess());
        assertTrue(received.getShouldShowMessage());
        assertEquals("expired", received.getDisplayMessage());
        // With nothing in the bundle, the status that is read back is a success.
        assertTrue(StatusBundle.fromBundle(new Bundle(), StatusCode.OK.getValue()).isSuccess());
    }

    @Test
    public void unknownValueHasNoCode() {
        // Integer.MIN_VALUE is used as a value that no code has, so fromValue gives null and the
        // empty bundle still yields the shared Statuses.OK instance.
        int unused = Integer.MIN_VALUE;
        assertNull(StatusCode.fromValue(unused));
        assertSame(Statuses.OK, StatusBundle.fromBundle(new Bundle(), unused));
        // Every code has to round-trip through its value, which also means no two codes share a
        // value, and each code is exactly one of success or error.
        for (StatusCode code : StatusCode.values()) {
            assertSame(code, StatusCode.fromValue(code.value()));
            assertTrue(code.isSuccess() != code.isError());
        }
    }
}
