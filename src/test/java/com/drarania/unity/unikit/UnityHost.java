/*
 * Gives the tests a started host and read-back of Unity messages. start runs the delegate's
 * onCreate first and only then sets UnityPlayer.currentActivity, the order of a real launch.
 * runLooper drains posted tasks, and messages collects the sent lines.
 */
package com.drarania.unity.unikit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, for the tests and the example: the game's Application starts the delegate, then Unity
 * shows its activity; Unity's messages are read back from the log.
 */
final class UnityHost {

    static Activity start() {
        new AppDelegate().onCreate(RuntimeEnvironment.getApplication());
        // setup() brings the activity to the resumed state, and it replaces any activity a
        // previous test left in the static field.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        return UnityPlayer.currentActivity;
    }

    static void runLooper() {
        // Runs every task due now on the main looper, including those posted through
        // UnityUtil.runOnUiThread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each message as "object.method text", trimmed.
     */
    static List<String> messages() {
        List<String> messages = new ArrayList<>();
        // Each entry under the tag "Unity" is one sent message, kept in send order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg.trim());
        }
        return messages;
    }
}
