// Stand-in for the Unity engine's player view (the engine itself is not rebuilt): a plain FrameLayout
// with the static current activity and the message bridge that the shell calls.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Sends a message to a method of a game object; here it is logged so that replies can be seen. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity invokes the method on the game object; nothing is invoked here.
        Log.i(TAG, "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }
}
