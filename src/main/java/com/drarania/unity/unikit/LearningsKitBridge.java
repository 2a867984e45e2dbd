/*
 * Exposes static entry points that take JSON parameters from the Unity side, configure the kit and
 * route results back. initialize parses the JSON into KitBridgeInitParams and copies its fields
 * into a KitConfig builder. It attaches a listener that forwards each SDK init event to the
 * AbTest, Purchase, Ad, Push and UserTag module bridges, then hands the config to KitInitializer.
 * lateInitPurchase repeats the purchase part on the UI thread for deferred purchase startup. The
 * privacy and CMP methods wrap KitManager calls and report completion or errors to the
 * LearningsKitReceiver object through named Unity messages.
 */
package com.drarania.unity.unikit;

import kitcore.KitInitializer;
import kitcore.KitManager;

import android.app.Activity;

import com.drarania.purchase.IPurchase;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.unity.unikit.module.AbTestModuleBridge;
import com.drarania.unity.unikit.module.AdModuleBridge;
import com.drarania.unity.unikit.module.PurchaseModuleBridge;
import com.drarania.unity.unikit.module.PushModuleBridge;
import com.drarania.unity.unikit.module.UserTagModuleBridge;
import com.drarania.unity.unikit.util.UnityLogUtil;
import com.drarania.unity.unikit.util.UnityUtil;
import com.meevii.abtest.AbTestManager;
import com.meevii.adsdk.common.util.AdError;

import kitconfig.KitConfig;
import kitconfig.KitInitListener;

import kitjson.JsonHelper;

import kittask.TaskManager;

import java.util.Map;

/**
 * LearningsKit调用
 */
public class LearningsKitBridge {
    /**
     * Public so that AppDelegate can reuse it as its log tag.
     */
    public final static String TAG = "Bridge_LearningsKit";
    /**
     * Unity receiver name for the OnShowCMPUiError and OnCMPFinish messages.
     */
    private final static String UNITY_MESSAGE_RECEIVER = "LearningsKitReceiver";

    /**
     * split is not read here; it is passed unchanged to KitInitializer.initialize.
     */
    public static void initialize(String paramsJson, boolean split) {
        // Gson returns null for a null string, and the next line then dereferences params.
        KitBridgeInitParams params = JsonHelper.getGson().fromJson(paramsJson, KitBridgeInitParams.class);
        // Logging is switched on from the params first, so the paramsJson line below respects that
        // setting.
        UnityLogUtil.setShowLog(params.isShowLog());
        if (UnityLogUtil.isShowLog()) {
            UnityLogUtil.i(TAG, "initialize paramsJson: " + paramsJson);
        }
        // The current Unity activity serves as the Context for the whole kit configuration.
        Activity activity = UnityUtil.getContext();
        KitConfig.Builder builder =
                new KitConfig.Builder(params.getProductionId(), activity)
                        .setDebug(params.isDebug())
                        .setShowLog(params.isShowLog())
                        .setUpdateByAccountId(params.isUpdateByAccountId())
                        .setSwitchAdConfig(params.isSwitchAdConfig())
                        .setGrtChannelRule(params.isGRTChannelRule())
                        .setFirstOpenTime(params.getFirstOpenTime())
                        .setFilterGroupKeyList(params.getFilterGroupKeyList())
                        .setAdAlgorithmTimeOut(params.getAdAlgorithmTimeOut())
                        .setPurchaseCustomVerify(params.isPurchaseCustomVerify())
                        .setLateInitPurchase(params.isLateInitPurchase())
                        .setEntitledProductList(params.getEntitledProductList())
                        .setConsumableProductList(params.getConsumableProductList())
                        .setSubscriptionProductList(params.getSubscriptionProductList())
                        .setVariableTags(params.getVariableTags())
                        .setVariableListTags(params.getVariableListTags())
                        .setFixedTags(params.getFixedTags())
                        .setFixedListTags(params.getFixedListTags());

        // Each listener method only forwards to a module bridge or to TaskManager; this class
        // keeps no state of its own.
        KitConfig kitConfig = builder.setInitListener(new KitInitListener() {
            @Override
            public void onAbTestResultUpdate(AbTestManager.UpdateType updateType, Map<String, Object> map) {
                AbTestModuleBridge.onAbTestResultUpdate(updateType, map);
            }

            @Override
            public void onAbTestInit(Map<String, Object> map) {
                AbTestModuleBridge.onAbTestInit(map);
            }

            @Override
            public void onAbTestRemoteConfigResult() {
                AbTestModuleBridge.onAbTestRemoteConfigResult();
            }

            @Override
            public void onPurchaseInitSuccess() {
                PurchaseModuleBridge.onPurchaseInitSuccess();
            }

            @Override
            public void onPurchaseInitFail(PurchaseError purchaseError) {
                PurchaseModuleBridge.onPurchaseInitFail(purchaseError);
            }

            @Override
            public void onGrtInitSuccess() {
            }

            @Override
            public void onAnalyzeInitSuccess() {
                // Analytics readiness is not sent to Unity; instead the named task key is marked
                // complete in TaskManager.
                TaskManager.getInstance().completeTask("task_key_af_can_callback");
            }

            @Override
            public void onPushInitSuccess() {
                PushModuleBridge.onPushInitSuccess();
            }

            @Override
            public void onUserTagInitSuccess() {
                UserTagModuleBridge.onUserTagInitSuccess();
            }

            public void onAnalyzeAfCallbackSuccess(Map<String, String> map) {
            }

            public void onAnalyzeAfCallbackFail(String s) {
            }

            @Override
            public void onAdInitError(AdError adError) {
                AdModuleBridge.onAdInitError(adError);
            }

            @Override
            public void onAdInitSuccess() {
                AdModuleBridge.onAdInitSuccess();
            }

            @Override
            public void onPurchaseRestored(PurchaseData purchaseData) {
                PurchaseModuleBridge.onPurchaseRestored(purchaseData);
            }

        }).build();
        KitInitializer.initialize(kitConfig, split);
    }

    /**
     * 同意 cmp 隐私协议
     */
    public static void agreePrivacyPolicy() {
        UnityLogUtil.i(TAG, "agreePrivacyPolicy");
        KitManager.agreePrivacyPolicy(UnityUtil.getContext());
    }

    /**
     * 检查隐私协议是否同意
     *
     * @return true：已同意隐私协议，否则未同意。
     */
    public static boolean isPrivacyPolicyAgreed() {
        UnityLogUtil.i(TAG, "isPrivacyPolicyAgreed");
        return KitManager.isPrivacyPolicyAgreed(UnityUtil.getContext());
    }

    public static String getLocalizedPrivacyUrl(String lang) {
        return KitManager.getLocalizedPrivacyUrl(lang);
    }

    /**
     * 检测是否需要 UI 授权
     *
     * @return true: 需要、false： 不需要
     */
    public static boolean checkCMPUiRequired() {
        UnityLogUtil.i(TAG, "checkCMPUiRequired");
        return KitManager.isCmpUiRequired();
    }

    /**
     * 展示 UI 的调用，出错时通知 unity。
     */
    public static void showCMPUi() {
        UnityLogUtil.i(TAG, "showCMPUi");
        // The Runnable is the error callback; it sends OnShowCMPUiError with an empty payload, and
        // nothing is sent on success.
        KitManager.showCmpUi(UnityUtil.getContext(), new Runnable() {
            @Override
            public void run() {
                UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnShowCMPUiError", "");
            }
        });
    }

    /**
     * 更新隐私协议同意状态，完成后通知 unity。
     */
    public static void checkCMP() {
        UnityLogUtil.i(TAG, "checkCMP");
        // When KitManager runs this Runnable after the consent check, Unity receives OnCMPFinish
        // with an empty payload.
        KitManager.checkCmp(new Runnable() {
            @Override
            public void run() {
                UnityUtil.unitySendMessage(UNITY_MESSAGE_RECEIVER, "OnCMPFinish", "");
            }
        });
    }

    /**
     * 是否需要UI类型授权，提供给 unity 调用
     *
     * @return true：需要显示UI、否则不需要。
     */
    public static boolean checkPrivacyUiRequired() {
        UnityLogUtil.i(TAG, "checkPrivacyUiRequired");
        return KitManager.isPrivacyUiRequired(UnityUtil.getContext());
    }

    /**
     * 后置 Purchase 时的调用
     *
     * @param paramsJson 参数
     */
    public static void lateInitPurchase(String paramsJson) {
        // Parsing and purchase init run inside UnityUtil.runOnUiThread, so the purchase builder
        // gets the activity on that thread.
        UnityUtil.runOnUiThread(() -> {
            Activity activity = UnityUtil.getContext();
            // This expects the same JSON shape as initialize, but only the purchase-related fields
            // and the log and debug flags are read.
            KitBridgeInitParams params = JsonHelper.getGson().fromJson(paramsJson, KitBridgeInitParams.class);
            if (UnityLogUtil.isShowLog()) {
                UnityLogUtil.i(TAG, "lateInitPurchase paramsJson: " + paramsJson);
            }
            // Success, failure and restored-purchase events go to the same PurchaseModuleBridge
            // handlers as in initialize, so Unity receives the same callbacks whether purchase
            // starts early or late.
            KitManager.initPurchase(
                    new PurchaseInitParameter.Builder(activity)
                            .setSubscriptionProductList(params.getSubscriptionProductList())
                            .setEntitledProductList(params.getEntitledProductList())
                            .setConsumableProductList(params.getConsumableProductList())
                            .setShowLog(params.isShowLog())
                            .setDebug(params.isDebug())
                            .setCustomVerify(params.isPurchaseCustomVerify())
                            .setProductionId(params.getProductionId())
                            .setPurchaseRestoredListener(PurchaseModuleBridge::onPurchaseRestored)
                            .setConnectedCallback(new IPurchase.ConnectedCallback() {
                                @Override
                                public void onKbSuccess() {
                                    PurchaseModuleBridge.onPurchaseInitSuccess();
                                }

                                @Override
                                public void onKbFail(PurchaseError purchaseError) {
                                    PurchaseModuleBridge.onPurchaseInitFail(purchaseError);
                                }
                            })
                            .build());
        });
    }

    /**
     * 设置账号信息（accountId）
     *
     * @param accountId 账号唯一标识码
     */
    public static void setAccountId(String accountId) {
        // The guard skips building the log string when logging is off.
        if (UnityLogUtil.isShowLog()) {
            UnityLogUtil.i(TAG, "setAccountId: " + accountId);
        }
        KitManager.setAccountId(UnityUtil.getContext(), accountId);
    }
}
