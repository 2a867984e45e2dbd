/*
 * Routes the bridges' contact with Unity through UnityPlayer's static members and the main looper.
 */
package com.drarania.unity.unikit.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

/**
 * What the bridges need of the Unity player: its activity, its UI thread and its messages.
 */
public class UnityUtil {

    /**
     * Returns whatever UnityPlayer.currentActivity holds at call time; the tests assign that field
     * themselves.
     */
    public static Activity getContext() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Posts the task to the main looper, so the caller returns before it runs.
     */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * In the tests each message is read back from the log tag "Unity" as "object.method text".
     */
    public static void unitySendMessage(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
