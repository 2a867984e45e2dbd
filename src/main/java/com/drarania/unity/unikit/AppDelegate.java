/*
 * Hooks application startup so that only the main process initializes the kit. onCreate finds the
 * current process name by matching this pid in the running-process list and compares it with the
 * package name; any other process returns at once. In the main process it sets log visibility,
 * starts the kit, and then initializes the analytics, push and user-tag modules unless the country
 * check blocks them. The other lifecycle callbacks do nothing.
 */
package com.drarania.unity.unikit;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.beatles.unity.delegate.IAppDelegate;
import com.drarania.unity.unikit.module.AnalyzeModuleBridge;
import com.drarania.unity.unikit.module.PushModuleBridge;
import com.drarania.unity.unikit.module.UserTagModuleBridge;
import com.drarania.unity.unikit.util.UnityLogUtil;

import kittask.KitStartup;

import kitlog.LogSettings;

import kitregion.CountryBlocker;

import java.util.List;

public class AppDelegate implements IAppDelegate {

    /**
     * 获取进程号对应的进程名
     *
     * @return 进程名
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        // Stays empty if no running process matches this pid, which isMainProcess then treats as a
        // secondary process.
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service or its process list, the package name is returned, so the caller
        // treats the process as main.
        if (manager == null) {
            return context.getPackageName();
        }
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (processList == null) {
            return context.getPackageName();
        }
        // The loop does not break, so if several entries shared the pid the last one would win.
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    private boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String currentProcessName = getCurrentProcessName(context);
        return packageName.equals(currentProcessName);
    }

    @Override
    public void onAttachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        if (!isMainProcess(application.getApplicationContext())) {
            return;
        }
        // Log visibility is set before anything else so the later log calls follow it.
        UnityLogUtil.setShowLog(LogSettings.isShowLog(application));
        KitStartup.init(application);
        // The country check runs after KitStartup.init, so the kit itself starts even where the
        // three modules below are skipped.
        if (CountryBlocker.isBlocked(application)) {
            UnityLogUtil.i(LearningsKitBridge.TAG, "AnalyzeSDK、PushSDK not init, blocked by country");
            return;
        }
        AnalyzeModuleBridge.init(application);
        PushModuleBridge.init(application);
        // User tags only get preInit here; onUserTagInitSuccess arrives later through the kit
        // listener in LearningsKitBridge.
        UserTagModuleBridge.preInit();
    }

    @Override
    public void onTerminate(Application application) {

    }

    @Override
    public void onLowMemory(Application application) {

    }

    @Override
    public void onTrimMemory(Application application, int level) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }

}
