/*
 * Drives the A/B bridge after the host start and the kit's initialize, and checks its getters and
 * the messages sent to the Unity object ABTestManager. Setters that a test follows with runLooper
 * take effect only when the main looper runs, so a read before that still sees the old value.
 * Setup clears the log after initialize, so UnityHost.messages() holds only what each test itself
 * causes.
 */
package com.drarania.unity.unikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarania.unity.unikit.module.AbTestModuleBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/**
 * The A/B bridge, with the kit started from Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class AbTestModuleBridgeTest {

    @Before
    public void startKit() {
        // Order matters: the delegate and activity come first, then initialize with a minimal
        // JSON, then the clear that drops the start's own messages.
        UnityHost.start();
        LearningsKitBridge.initialize("{\"productionId\":\"p\"}", false);
        ShadowLog.clear();
    }

    @Test
    public void groupIdAndCountryApplyOnTheLooper() {
        AbTestModuleBridge.setGroupIdAndCountry("g1", "US");
        // Before the posted task runs, the group id reads as an empty string, not null.
        assertEquals("", AbTestModuleBridge.getGroupId());
        UnityHost.runLooper();
        assertEquals("g1", AbTestModuleBridge.getGroupId());
        assertEquals("US", AbTestModuleBridge.getCountry());
        // The user info JSON holds groupId and country side by side.
        assertTrue(AbTestModuleBridge.getAbUserInfoJson().contains("\"groupId\":\"g1\",\"country\":\"US\""));
    }

    @Test
    public void serverTagsAndDyeing() {
        // Keys and values come as two JSON arrays paired by position: level→hard, region→eu.
        AbTestModuleBridge.setServerTag("[\"level\",\"region\"]", "[\"hard\",\"eu\"]");
        AbTestModuleBridge.dyeingTag("shop");
        UnityHost.runLooper();
        assertTrue(AbTestModuleBridge.getAllTag().contains("{\"level\":\"hard\",\"region\":\"eu\"}"));
        assertTrue(AbTestModuleBridge.isDyeing("shop"));
        assertEquals("shop", AbTestModuleBridge.getDyeingTag());
        String time = AbTestModuleBridge.getDyeingTime("shop");
        // The dyeing times come back as an object keyed by tag, with the same time written
        // unquoted.
        assertEquals("{\"shop\":" + time + "}", AbTestModuleBridge.getAllDyeingTimes());

        assertFalse(AbTestModuleBridge.isDyeing("region"));
        // dyeingLocSerTag takes effect without running the looper, and it does not replace the
        // current dyeing tag, which stays "shop".
        AbTestModuleBridge.dyeingLocSerTag("region");
        assertTrue(AbTestModuleBridge.isDyeing("region"));
        assertEquals("shop", AbTestModuleBridge.getDyeingTag());
    }

    @Test
    public void remoteLocalServerParams() {
        // With no server tags set, AbTestManager answers fail, so the first message is
        // OnRemoteLocSerAbResultFail.
        AbTestModuleBridge.getRemoteLocSerAbResult();
        assertEquals(Collections.singletonList("ABTestManager.OnRemoteLocSerAbResultFail"), UnityHost.messages());
        AbTestModuleBridge.setServerTag("[\"k\"]", "[\"v\"]");
        UnityHost.runLooper();
        AbTestModuleBridge.getRemoteLocSerAbResult();
        assertEquals("ABTestManager.OnRemoteLocSerAbResultSuccess", UnityHost.messages().get(1));
        // After success the server tags are copied into the local-server params, so k reads back
        // as a one-entry object.
        assertEquals("{\"k\":\"v\"}", AbTestModuleBridge.getLocSerParam("k"));
        assertEquals("{\"k\":\"v\"}", AbTestModuleBridge.getAllLocSerParams());
    }

    @Test
    public void mergeDataTellsUnityOfChangesOnly() {
        String data = "{\"experiments\":{\"shop\":\"b\",\"bonus\":\"off\"},\"extraInfos\":{\"src\":\"local\"},"
                + "\"flowDomain\":{\"store\":\"g2\"}}";
        // The first merge reports both experiments. The identical second merge reports nothing.
        // The third changes only shop, so its OnUpdate carries {"shop":"c"} alone.
        AbTestModuleBridge.mergeData(data);
        // getExperimentValue wraps its value in a one-entry object, while getExtraInfo below gives
        // the bare JSON value.
        assertEquals("{\"bonus\":\"off\"}", AbTestModuleBridge.getExperimentValue("bonus"));
        assertEquals("{\"shop\":\"b\",\"bonus\":\"off\"}", AbTestModuleBridge.getAllExperiments());
        assertEquals("\"local\"", AbTestModuleBridge.getExtraInfo("src"));
        assertEquals("{\"src\":\"local\"}", AbTestModuleBridge.getAllExtraInfos());
        assertEquals("{\"store\":\"g2\"}", AbTestModuleBridge.getFlowDomainResult());
        AbTestModuleBridge.mergeData(data);
        AbTestModuleBridge.mergeData("{\"experiments\":{\"shop\":\"c\",\"bonus\":\"off\"}}");
        assertEquals(Arrays.asList(
                "ABTestManager.OnUpdate {\"updateType\":\"local\",\"updateMap\":{\"shop\":\"b\",\"bonus\":\"off\"}}",
                "ABTestManager.OnUpdate {\"updateType\":\"local\",\"updateMap\":{\"shop\":\"c\"}}"),
                UnityHost.messages());
    }

    @Test
    public void groupStatusAndPublishedExperiments() {
        AbTestModuleBridge.mergeData("{\"experiments\":{\"shop\":\"b\",\"bonus\":\"off\"}}");
        // An unknown key gives "none" and a merged one gives "test". Dyeing shop makes it
        // "publish", and only published experiments, shop but not bonus, are listed.
        assertEquals("none", AbTestModuleBridge.getGroupStatus("missing"));
        assertEquals("test", AbTestModuleBridge.getGroupStatus("shop"));
        AbTestModuleBridge.dyeingTag("shop");
        UnityHost.runLooper();
        assertEquals("publish", AbTestModuleBridge.getGroupStatus("shop"));
        assertEquals("{\"shop\":\"b\"}", AbTestModuleBridge.getAllPublishExperiments());
    }
}
