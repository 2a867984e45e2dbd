// Stand-in for the Unity engine's player, which this project does not hold: Unity sets the activity
// and receives the messages; here each message goes to Android's log under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /**
     * Nothing in this stub assigns it, so it stays null until set elsewhere, unlike Unity's
     * player, which sets it to its activity.
     */
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
