/*
 * Checks under Robolectric that the watchdog of AnrSupervisedActivity reports a UI thread that
 * stays silent for 4 s, both in logcat under the tag AnrSupervisor and in a log file, and then
 * reports its recovery. The watchdog runs on its own thread, so the test waits for each message by
 * polling the log. The stall lasts because the test itself holds the UI thread, and the main
 * looper runs posted work only when idle() is called.
 */
package com.valravan.anrwatchdogmodule;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AnrSupervisorTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnrSupervisor")) {
            // The match is exact, so a trailing newline is part of the message.
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    /** Waits up to 10 s for the watchdog thread to log the message. */
    private static boolean awaitLogged(String message) throws InterruptedException {
        long start = System.nanoTime();
        while (!logged(message) && System.nanoTime() - start < 10_000_000_000L) {
            Thread.sleep(100);
        }
        return logged(message);
    }

    @Test
    public void aStalledUiThreadIsLoggedToLogcatAndTheLogFile() throws Exception {
        File log = new File(folder.getRoot(), "anr/watchdog.log");
        new AnrSupervisor().setLogPath(log.getPath());
        ActivityController<AnrSupervisedActivity> controller = Robolectric.buildActivity(AnrSupervisedActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // Measured from before the activity starts its watchdog.
        long start = System.nanoTime();
        controller.setup();

        // The test holds the UI thread: the watchdog's callback waits in the main looper.
        assertTrue(awaitLogged("UI Thread failed to respond within 4s"));
        // The stall report must not come before 4 s have passed.
        assertTrue(System.nanoTime() - start >= 4_000_000_000L);

        // Running the queued callback lets the watchdog see the UI thread answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(awaitLogged("Connection to UI Thread was restored\n"));
        String written = new String(Files.readAllBytes(log.toPath()));
        // (?s) lets dots match across lines; the file must hold just these two timestamped lines
        // followed by a blank line.
        assertTrue(written, written.matches("(?s)\\d\\d:\\d\\d:\\d\\d\\.\\d{3}: UI Thread failed to respond within 4s\n"
                + "\\d\\d:\\d\\d:\\d\\d\\.\\d{3}: Connection to UI Thread was restored\n\n"));

        controller.pause().stop();
        // This is checked without waiting, so the stop message must be logged before stop()
        // returns.
        assertTrue(logged("Stopping..."));
        new AnrSupervisor().setLogPath(null);
    }
}
