/*
 * Checks with Robolectric's toast shadow that AlteFenHelper.showNoticeOnce stays silent on the
 * first two calls and shows a long toast from the third call on.
 */
package com.altefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlteFenHelperTest {

    @Test
    public void noticeShowsFromTheThirdCallOn() {
        Context context = RuntimeEnvironment.getApplication();
        AlteFenHelper.showNoticeOnce(context);
        AlteFenHelper.showNoticeOnce(context);
        assertNull(ShadowToast.getLatestToast());

        AlteFenHelper.showNoticeOnce(context);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        AlteFenHelper.showNoticeOnce(context);
        // There are four calls in all, and the third and fourth each show a toast, so the shown
        // count is 2.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
