/*
 * Checks that NetflixFragment gives its view a bitmap background once the fragment is attached to
 * an activity. PlainFragment returns a bare FrameLayout, so any background must come from
 * NetflixFragment itself. The test polls the main looper until the drawable is set or ten seconds
 * have passed, then checks the first pixel.
 */
package com.netflix.mediaclient.ui

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetflixFragmentTest {
    class PlainFragment : NetflixFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Test
    fun aFragmentsViewGetsTheBundledBackground() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PlainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Glide decodes the asset on its own threads and hands the drawable to the main thread.
        val start = System.nanoTime()
        // 10_000_000_000 ns is ten seconds. Once that passes, the loop stops and the assertion
        // below fails, reporting the null background.
        while (fragment.requireView().background == null && System.nanoTime() - start < 10_000_000_000L) {
            Thread.sleep(20)
            // Robolectric's main looper runs posted work only when it is idled, so this call is
            // what lets the drawable hand-off take place.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val background = fragment.requireView().background
        assertTrue("background: $background", background is BitmapDrawable)
        // the placeholder asset is one plain colour
        assertEquals(0xFF1F1F1F.toInt(), (background as BitmapDrawable).bitmap.getPixel(0, 0))
    }
}
