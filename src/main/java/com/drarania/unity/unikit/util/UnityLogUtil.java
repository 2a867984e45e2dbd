/*
 * Gates info logging behind one process-wide static switch, which starts off; the tests expect the
 * delegate to turn it on in a debuggable app's main process.
 */
package com.drarania.unity.unikit.util;

import android.util.Log;

/**
 * The bridges' log: lines reach Logcat only while the switch is on.
 */
public class UnityLogUtil {
    private static boolean showLog = false;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static void i(String tag, String msg) {
        if (showLog) {
            Log.i(tag, msg);
        }
    }
}
