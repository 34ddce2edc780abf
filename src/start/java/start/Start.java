/*
 * Runs the whole app start once under Robolectric as a JUnit test, printing each stage instead of
 * asserting. A local GameServer is started first and its base URL is stored in
 * api_hostname_preference before the activity is built, so the SDK's requests go to it. The
 * MainActivity controller is then driven through create, start, resume, visible, pause, stop and
 * destroy. Finally, the UnityPlayer log lines show what was sent to the engine.
 */
package start;

import android.view.ViewGroup;

import com.daldaren.common.MainActivity;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import server.GameServer;

/**
 * The start: the host's part only. Starts the game server stand-in and points the SDK's endpoint
 * preference at it, launches the launcher activity in Robolectric with the Unity stand-in, takes it
 * through its lifecycle and prints what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static void print(String line) {
        System.out.println("[start] " + line);
    }

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer();
        // Written before the activity exists, so creation already sees the new host.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "api_hostname_preference", server.baseUrl());
        print("game server stand-in at " + server.baseUrl());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.create().get();
        // This shows whether creating MainActivity made it UnityPlayer's current activity.
        print("created " + activity.getClass().getName() + ", current activity: " + (UnityPlayer.currentActivity == activity));
        controller.start().resume().visible();
        ViewGroup content = activity.findViewById(android.R.id.content);
        print("resumed: " + activity.getWindow().getDecorView().isShown()
                + ", content view: " + content.getChildAt(0).getClass().getName());
        controller.pause().stop();
        print("paused and stopped: finishing=" + activity.isFinishing());
        controller.destroy();
        // The first content child is read again after destroy to show how many views the player
        // still holds.
        print("destroyed: " + activity.isDestroyed() + ", player views left: " + ((ViewGroup) content.getChildAt(0)).getChildCount());
        StringBuilder sent = new StringBuilder();
        // Every message sent to the engine is logged under the UnityPlayer tag. If there are none,
        // the line prints " nothing".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            sent.append("\n[start]   ").append(item.msg);
        }
        print("sent to the engine:" + (sent.length() == 0 ? " nothing" : sent));
        server.close();
    }
}
