/*
 * preInit asks the kit to start user tags, and onUserTagInitSuccess later tells the Unity object
 * UserTagManager. The tests show no such message under a zh-rCN locale.
 */
package com.drarania.unity.unikit.module;

import com.drarania.unity.unikit.util.UnityUtil;

import kitcore.KitManager;

/**
 * Starts the user-tag SDK through the kit and tells Unity once it is ready.
 */
public class UserTagModuleBridge {
    private static final String UNITY_MESSAGE_RECEIVER = "UserTagManager";

    public static void preInit() {
        KitManager.preInitUserTag();
    }

    public static void onUserTagInitSuccess() {
        UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnInitSuccess", "");
    }
}
