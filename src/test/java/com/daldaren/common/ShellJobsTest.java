/*
 * Covers MainActivity and the shell's small helper classes under Robolectric: the UnityPlayer
 * view's attach and detach, Clipboard, LaunchURI, Logger, Statistics and Advertising. Each test
 * launches the activity where a helper needs it and runs the main looper when work is posted.
 * Results are read from shadows: the clipboard, ShadowLog, and the registered memory and StatFs
 * figures.
 */
package com.daldaren.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    private MainActivity launch(Intent intent) {
        // setup() runs create, start, resume and visible, so the returned activity is fully on
        // screen.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void launchShowsThePlayerAndDetachesItsViewsOnDestroy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        UnityPlayer player = (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(activity, UnityPlayer.currentActivity);
        // A child added from outside shows that destroy removes every child of the player, not
        // just the ones it created.
        player.addView(new View(activity));

        controller.pause().stop().destroy();

        assertEquals(0, player.getChildCount());
    }

    @Test
    public void clipboardGetsTheTextOnTheUiThread() {
        MainActivity activity = launch(null);
        new Clipboard().Copy("copied text");
        // Copy posts its work to the main thread, so the looper must run before the clipboard is
        // read.
        shadowOf(activity.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The clip's label is the fixed string Copy.
        assertEquals("Copy", clipboard.getPrimaryClip().getDescription().getLabel().toString());
    }

    @Test
    public void launcherUrlIsTheIntentDataOrEmpty() {
        // Each launch overwrites the URL: a VIEW intent gives its data string, and a null intent
        // gives an empty string, not null.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open/level?id=3")));
        assertEquals("game://open/level?id=3", LaunchURI.getLauncherURL());
        launch(null);
        assertEquals("", LaunchURI.getLauncherURL());
    }

    /**
     * Returns the log levels, in order, of every line logged under the tag.
     */
    private static List<Integer> levels(String tag) {
        List<Integer> levels = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            levels.add(item.type);
        }
        return levels;
    }

    @Test
    public void loggerWritesTheLevelsOfItsSwitch() {
        // The second argument is the tag, and the number picks the levels: 2 writes warn, error
        // and info; 3 writes error and info; any other number, such as 7, writes only info.
        Logger.LogMessage("m", "two", 2);
        Logger.LogMessage("m", "three", 3);
        Logger.LogMessage("m", "other", 7);
        assertEquals(List.of(Log.WARN, Log.ERROR, Log.INFO), levels("two"));
        assertEquals(List.of(Log.ERROR, Log.INFO), levels("three"));
        assertEquals(List.of(Log.INFO), levels("other"));
    }

    @Test
    public void statisticsGiveMegabytesFromTheSystemFigures() {
        MainActivity activity = launch(null);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 3 GiB total and 512 MiB available must give 3072 and 512, so the helper divides bytes by
        // 1024 × 1024.
        info.totalMem = 3L * 1024 * 1024 * 1024;
        info.availMem = 512L * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // Registers 2560 total blocks, 1280 free and 512 available. The expected free space uses
        // the 512 available blocks, not the 1280 free ones.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2560, 1280, 512);
        Statistics statistics = new Statistics();

        assertEquals(3072f, statistics.GetTotalMemoryMb(), 0.001f);
        assertEquals(512f, statistics.GetAvailableMemoryMb(), 0.001f);
        // Total space is 2560 × BLOCK_SIZE bytes divided by 1048576 to give megabytes.
        assertEquals(2560 * ShadowStatFs.BLOCK_SIZE / 1048576f, statistics.GetTotalSpaceMb(), 0.001f);
        assertEquals(512 * ShadowStatFs.BLOCK_SIZE / 1048576f, statistics.GetFreeSpaceMb(), 0.001f);
        // The tolerance is zero, so the app usage must be exactly 0 here.
        assertEquals(0f, statistics.GetAppSpaceUsageMb(), 0f);

        // Only MEDIA_MOUNTED counts as available; a read-only mount does not.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(true, statistics.IsStorageAvailable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertEquals(false, statistics.IsStorageAvailable());
    }

    @Test
    public void advertisingIdIsEmpty() {
        // No launched activity is needed, and the id is an empty string.
        assertEquals("", new Advertising().GetAdvertisingId());
    }
}
