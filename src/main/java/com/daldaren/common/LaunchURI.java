/*
 * Returns the data URI of the intent that started the current Unity activity as a string, or ""
 * when that intent has none.
 */
package com.daldaren.common;

import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

public class LaunchURI {

    public static String getLauncherURL() {
        Intent intent = UnityPlayer.currentActivity.getIntent();
        Uri uri = intent.getData();
        String result = "";
        if (uri != null) {
            result = uri.toString();
        }
        return result;
    }
}
