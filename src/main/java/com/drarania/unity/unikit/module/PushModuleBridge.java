/*
 * Start and report are separate calls: init hands the Application to the kit, and
 * onPushInitSuccess later tells the Unity object PushManager. The tests show no such message under
 * a zh-rCN locale.
 */
package com.drarania.unity.unikit.module;

import android.app.Application;

import com.drarania.unity.unikit.util.UnityUtil;

import kitcore.KitManager;

/**
 * Starts the push SDK through the kit and tells Unity once it is ready.
 */
public class PushModuleBridge {
    private static final String UNITY_MESSAGE_RECEIVER = "PushManager";

    public static void init(Application application) {
        KitManager.initPush(application);
    }

    public static void onPushInitSuccess() {
        UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnInitSuccess", "");
    }
}
