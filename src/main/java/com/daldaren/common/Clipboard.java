package com.daldaren.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class Clipboard {

    public void Copy(final String text)
    {
	// The clipboard is touched only from the UI thread of the current Unity activity.
	final Runnable copyTextRunnable = new Runnable() {
	    public void run() {
		// Get a handle to the clipboard service.
		ClipboardManager clipboard = (ClipboardManager) UnityPlayer.currentActivity
			.getSystemService(Context.CLIPBOARD_SERVICE);
		// Put the plain text into the clip data
		ClipData plainTextClip = ClipData.newPlainText("Copy", text);
		// When the clip is null, the clipboard is left unchanged.
		if (plainTextClip != null) {
		    // Set the clipboard's primary clip
		    clipboard.setPrimaryClip(plainTextClip);
		}
	    }
	};
	// The copy happens asynchronously; this method returns before the text is placed on the
	// clipboard.
	UnityPlayer.currentActivity.runOnUiThread(copyTextRunnable);
    }

}
