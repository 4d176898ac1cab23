package com.qj.app;

import android.os.Build;

import com.qj.aiznms.utils.Utils;

import java.util.Locale;

/**
 * The device facts sent with every request (the "base" parameters and the SDK config): filled by
 * collect() at start. getAdjustedTime() is the request time stamp ("t=") in seconds.
 */
public class DeviceInfoCollector {
    private static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

    public String deviceId = "";
    public String platform = "android";
    public String language = "";
    public String appVersion = "";
    public String deviceInfo = "";
    public String userAgent = "";

    public static DeviceInfoCollector getInstance() {
        return INSTANCE;
    }

    /**
     * collect() must run before the fields are read. Until then each is "", except platform.
     */
    public void collect() {
        deviceId = Utils.getAndroidId();
        language = Locale.getDefault().getLanguage();
        appVersion = Utils.getVersionName();
        deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
        // When no "http.agent" property is set, userAgent stays "".
        userAgent = System.getProperty("http.agent", "");
    }

    public String getAdjustedTime() {
        // The time is cut to whole seconds: 1700000123456 ms gives "1700000123".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
