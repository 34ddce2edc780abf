/*
 * Drives PermissionGranter.grantPermission through its paths and checks the reply it sends to the
 * engine, read from the UnityPlayer log. Number 0 is exercised with WRITE_EXTERNAL_STORAGE and
 * number 1 with READ_PHONE_STATE. The string arguments are dialog texts, and "go to settings"
 * turns up as the message of the settings dialog. Asking goes through an explanation dialog and
 * then a fragment's permission request, whose result the test feeds in by hand.
 */
package com.daldaren.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.daldaren.common.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionGranterTest {
    /**
     * The permission that number 1 asks for, as askAndAnswer checks.
     */
    private static final String PERMISSION = Manifest.permission.READ_PHONE_STATE;
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The last message the engine was sent, as the Unity stand-in logs it. */
    private static String sent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
        // Returns null when nothing was sent, so a missing reply fails the assertions as null.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static String reply(String result) {
        // Builds the expected reply: the result goes as the message to PermissionGranter's
        // permissionRequestCallbackInternal.
        return "UnitySendMessage(PermissionGranter, permissionRequestCallbackInternal, " + result + ")";
    }

    /** Asks for the permission, presses OK in the explanation dialog and answers the system request. */
    private void askAndAnswer(int grantResult) {
        PermissionGranter.grantPermission(1, "why", "OK", "go to settings", "Settings");
        // The explanation dialog appears through the main looper, so the looper must run before
        // the dialog is looked up.
        shadowOf(activity.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // A fragment's request goes out as the system's permission request activity.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] permissions = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(PERMISSION, permissions[0]);
        Fragment fragment = activity.getFragmentManager().getFragments().get(0);
        // Robolectric does not answer the system request, so the fragment gets the result here
        // directly, with one grant value for the one permission.
        fragment.onRequestPermissionsResult(1100, permissions, new int[] {grantResult});
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void alreadyGrantedAnswersAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No dialog or looper run is needed, because an already granted permission is answered
        // within the call.
        PermissionGranter.grantPermission(0, "why", "OK", "go to settings", "Settings");
        assertEquals(reply("PERMISSION_GRANTED"), sent());
    }

    @Test
    public void grantedAfterTheExplanationDialog() {
        askAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertEquals(reply("PERMISSION_GRANTED"), sent());
        // After answering, the request fragment has removed itself from the activity.
        assertEquals(0, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void deniedWithTheRationaleStillShown() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        // With the rationale flag set, the denial is reported as PERMISSION_DENIED.
        askAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals(reply("PERMISSION_DENIED"), sent());
    }

    @Test
    public void deniedForGoodOffersTheSettings() {
        askAndAnswer(PackageManager.PERMISSION_DENIED);
        // Without the rationale flag, the denial brings up a second dialog offering the app
        // settings.
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("go to settings", shadowOf(settings).getMessage().toString());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + activity.getPackageName(), started.getData().toString());
        // The denial is reported even after the settings are opened.
        assertEquals(reply("PERMISSION_DENIED"), sent());
    }

    @Test
    public void unknownPermissionNumberIsDenied() {
        // A number the granter does not recognise is answered with a denial within the call, with
        // no dialog.
        PermissionGranter.grantPermission(5, "why", "OK", "go to settings", "Settings");
        assertEquals(reply("PERMISSION_DENIED"), sent());
    }
}
