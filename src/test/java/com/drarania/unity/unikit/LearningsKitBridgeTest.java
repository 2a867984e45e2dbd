/*
 * Exercises LearningsKitBridge as Unity calls it: the order of initialize's start reports, the
 * late purchase path, the empty-id failure, privacy-policy and consent state, and the account id.
 * Each test starts the host afresh. Messages come back as "Object.Method payload" strings in send
 * order, and calls that post to the main looper leave the list empty until runLooper.
 */
package com.drarania.unity.unikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drarania.purchase.PurchaseData;
import com.drarania.unity.unikit.module.AbTestModuleBridge;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import kitcore.KitManager;

/**
 * The kit start from Unity, privacy, consent, the late purchase start and the account id.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningsKitBridgeTest {
    /**
     * The closing brace is left off, so each test can append its own keys and then "}".
     */
    private static final String PARAMS = "{\"productionId\":\"p1\",\"showLog\":true,"
            + "\"entitledProductList\":[\"no_ads\"],\"subscriptionProductList\":[\"vip\"]";

    @Before
    public void startHost() {
        UnityHost.start();
    }

    @Test
    public void initializeReportsEachStartToUnity() {
        // A merge before initialize sends no OnUpdate; its experiments arrive inside OnInit
        // instead.
        AbTestModuleBridge.mergeData("{\"experiments\":{\"shop\":\"b\"}}");
        LearningsKitBridge.initialize(PARAMS + "}", false);
        // Expected order: A/B init, ads, purchase, push, user tags, and the remote config result
        // last.
        assertEquals(Arrays.asList("ABTestManager.OnInit {\"shop\":\"b\"}", "AdManager.OnInitSuccess",
                        "PurchaseManager.OnInitSuccess", "PushManager.OnInitSuccess",
                        "UserTagManager.OnInitSuccess", "ABTestManager.OnRemoteConfigResult"),
                UnityHost.messages());
    }

    @Test
    public void lateInitPurchaseLeavesPurchaseOutOfTheStart() {
        LearningsKitBridge.initialize(PARAMS + ",\"lateInitPurchase\":true}", false);
        assertTrue(UnityHost.messages().stream().noneMatch(m -> m.startsWith("PurchaseManager")));
    }

    @Test
    public void emptyProductionIdFailsAdsAndPurchase() {
        // An empty id fails both starts with the same code -1 and message.
        LearningsKitBridge.initialize("{\"productionId\":\"\"}", false);
        List<String> messages = UnityHost.messages();
        assertTrue(messages.contains("AdManager.OnInitError {\"code\":-1,\"message\":\"productionId is empty\"}"));
        assertTrue(messages.contains("PurchaseManager.OnInitFail {\"code\":-1,\"message\":\"productionId is empty\"}"));
    }

    @Test
    public void privacyPolicy() {
        // Before consent the policy is not agreed and its UI is required; agreeing reverses both.
        assertFalse(LearningsKitBridge.isPrivacyPolicyAgreed());
        assertTrue(LearningsKitBridge.checkPrivacyUiRequired());
        LearningsKitBridge.agreePrivacyPolicy();
        assertTrue(LearningsKitBridge.isPrivacyPolicyAgreed());
        assertFalse(LearningsKitBridge.checkPrivacyUiRequired());
        assertTrue(LearningsKitBridge.getLocalizedPrivacyUrl("de").endsWith("lang=de"));
        // The URL ends with lang=<code>, and an empty code falls back to en.
        assertTrue(LearningsKitBridge.getLocalizedPrivacyUrl("").endsWith("lang=en"));
    }

    @Test
    public void consentShownOnLiveActivityAndCheckedOnTheLooper() {
        assertTrue(LearningsKitBridge.checkCMPUiRequired());
        // With a live activity, showing the UI clears the requirement. checkCMP only posts, so
        // OnCMPFinish appears after the looper runs.
        LearningsKitBridge.showCMPUi();
        assertFalse(LearningsKitBridge.checkCMPUiRequired());
        LearningsKitBridge.checkCMP();
        assertTrue(UnityHost.messages().isEmpty());
        UnityHost.runLooper();
        assertEquals(Arrays.asList("LearningsKitReceiver.OnCMPFinish"), UnityHost.messages());
    }

    @Test
    public void consentOnFinishingActivityReportsError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        UnityPlayer.currentActivity = activity;
        // With a finishing activity, OnShowCMPUiError is sent at once and consent stays required.
        LearningsKitBridge.showCMPUi();
        assertEquals(Arrays.asList("LearningsKitReceiver.OnShowCMPUiError"), UnityHost.messages());
        assertTrue(LearningsKitBridge.checkCMPUiRequired());
    }

    @Test
    public void lateInitPurchaseRunsOnTheLooperAndRestoresPurchases() {
        // A purchase owned before the late start is restored right after OnInitSuccess.
        KitManager.addOwnedPurchase(new PurchaseData("no_ads", "order-1"));
        LearningsKitBridge.lateInitPurchase(PARAMS + "}");
        assertTrue(UnityHost.messages().isEmpty());
        UnityHost.runLooper();
        assertEquals(Arrays.asList("PurchaseManager.OnInitSuccess",
                        "PurchaseManager.OnPurchaseRestored {\"productId\":\"no_ads\",\"orderId\":\"order-1\"}"),
                UnityHost.messages());
        // "{}" carries no productionId, so this second start sends OnInitFail as the third
        // message.
        LearningsKitBridge.lateInitPurchase("{}");
        UnityHost.runLooper();
        assertTrue(UnityHost.messages().get(2).startsWith("PurchaseManager.OnInitFail {"));
    }

    @Test
    public void accountIdShowsInAbUserInfo() {
        LearningsKitBridge.setAccountId("player-7");
        // The account id shows in the user info at once, without running the looper.
        assertTrue(AbTestModuleBridge.getAbUserInfoJson().contains("\"accountId\":\"player-7\""));
    }
}
