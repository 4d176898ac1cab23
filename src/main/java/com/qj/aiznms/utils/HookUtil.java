package com.qj.aiznms.utils;

import android.app.Application;

/**
 * Start-up hooks of the application (called from attachBaseContext and onCreate). This build
 * installs no hooks, so both do nothing.
 */
public class HookUtil {

    /**
     * Both methods are empty, so the order and point of calling them has no effect.
     */
    public static void attachContext() {
    }

    public static void initProvider(Application application) {
    }
}
