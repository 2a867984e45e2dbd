/*
 * Reports the purchase SDK's events to the Unity object PurchaseManager. Each event is a method
 * name plus the SDK object serialized by Gson, or an empty string for a plain success.
 */
package com.drarania.unity.unikit.module;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;
import com.drarania.unity.unikit.util.UnityUtil;

import kitjson.JsonHelper;

/**
 * Tells Unity how the purchase SDK's start ended and which purchases it restored.
 */
public class PurchaseModuleBridge {
    private static final String UNITY_MESSAGE_RECEIVER = "PurchaseManager";

    public static void onPurchaseInitSuccess() {
        UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnInitSuccess", "");
    }

    public static void onPurchaseInitFail(PurchaseError purchaseError) {
        UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnInitFail", JsonHelper.getGson().toJson(purchaseError));
    }

    /**
     * Sent once for each restored purchase. In the tests it follows OnInitSuccess, for example
     * {"productId":"no_ads","orderId":"order-1"}.
     */
    public static void onPurchaseRestored(PurchaseData purchaseData) {
        UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnPurchaseRestored", JsonHelper.getGson().toJson(purchaseData));
    }
}
