/*
 * Checks what AppDelegate.onCreate does at process start. In a debuggable app's main process it
 * turns bridge logging on, and after initialize both push and user tags report ready. Under a
 * zh-rCN locale those two stay silent while ads still start. In a process whose name differs from
 * the package name it does nothing. Setup marks the app debuggable and resets the static log
 * switch, so each test starts with logging off.
 */
package com.drarania.unity.unikit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import com.drarania.unity.unikit.util.UnityLogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The app start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDelegateTest {
    private Application application;

    @Before
    public void debuggableApp() {
        application = RuntimeEnvironment.getApplication();
        // The first test expects logging on right after onCreate, before any Unity parameters
        // arrive.
        application.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        UnityLogUtil.setShowLog(false);
    }

    @Test
    public void mainProcessTurnsLogsOnAndStartsPushAndUserTags() {
        UnityHost.start();
        assertTrue(UnityLogUtil.isShowLog());
        LearningsKitBridge.initialize("{\"productionId\":\"p\"}", false);
        assertTrue(UnityHost.messages().contains("PushManager.OnInitSuccess"));
        assertTrue(UnityHost.messages().contains("UserTagManager.OnInitSuccess"));
    }

    @Test
    public void blockedCountryStartsNeitherPushNorUserTags() {
        // Set before start so the delegate sees the locale.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        UnityHost.start();
        LearningsKitBridge.initialize("{\"productionId\":\"p\"}", false);
        assertFalse(UnityHost.messages().contains("PushManager.OnInitSuccess"));
        assertFalse(UnityHost.messages().contains("UserTagManager.OnInitSuccess"));
        // Only push and user tags are held back; the ad start still succeeds.
        assertTrue(UnityHost.messages().contains("AdManager.OnInitSuccess"));
    }

    @Test
    public void otherProcessDoesNothing() {
        // The only listed process has this pid under the name package + ":remote", so the delegate
        // finds itself outside the main process.
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo(
                application.getPackageName() + ":remote", Process.myPid(), null);
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(remote));
        // Called directly, without UnityHost, because no activity is needed to check that nothing
        // happens.
        new AppDelegate().onCreate(application);
        assertFalse(UnityLogUtil.isShowLog());
    }
}
