/*
 * Entry activity built on the Unity player activity. On destroy it clears the Unity player's child
 * views.
 */
package com.daldaren.common;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy ()
{
    // Runs before super.onDestroy(), so the views are removed ahead of the base activity's own
    // teardown.
    mUnityPlayer.removeAllViews();
    super.onDestroy();
}
}
