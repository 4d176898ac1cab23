package com.qj.app;

/** Process-wide values set at start and read across the app. */
public class AppConstants {
    /** The app channel ("oppo", "vivo", "xiaomi" …), set from Utils.getAppChannel() at start. */
    public static String focusedViewTag = "";
    /** True until the first request of this process has cleared the user's stale ban record. */
    public static boolean isFirstLaunch = true;
    /** The ad track id, looked up once. */
    public static String cachedToken = "";
    /** The handler message that sends a generated text through the sensitivity check first. */
    public static int pageSize = 4000;
    /** The OAID, once the SDK has answered. */
    public static String pendingPage = "";
    /** Whether the rewrite screen shows its sync tip. */
    public static boolean isSyncEnabled = false;
}
