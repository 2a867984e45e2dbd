/*
 * Reports the ad SDK's start to the Unity object AdManager: success with an empty message, failure
 * with the AdError as Gson JSON, which the tests show as {"code":-1,"message":...}.
 */
package com.drarania.unity.unikit.module;

import com.drarania.unity.unikit.util.UnityUtil;
import com.meevii.adsdk.common.util.AdError;

import kitjson.JsonHelper;

/**
 * Tells Unity how the ad SDK's start ended.
 */
public class AdModuleBridge {
    private static final String UNITY_MESSAGE_RECEIVER = "AdManager";

    public static void onAdInitSuccess() {
        UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnInitSuccess", "");
    }

    public static void onAdInitError(AdError adError) {
        UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnInitError", JsonHelper.getGson().toJson(adError));
    }
}
