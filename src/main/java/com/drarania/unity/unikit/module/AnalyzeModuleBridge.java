/*
 * Hands the Application to the kit to start analytics; nothing goes back to Unity from here.
 */
package com.drarania.unity.unikit.module;

import android.app.Application;

import kitcore.KitManager;

/**
 * Starts the analytics SDK through the kit.
 */
public class AnalyzeModuleBridge {

    public static void init(Application application) {
        KitManager.initAnalyze(application);
    }
}
