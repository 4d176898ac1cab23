// Stand-in for the ByteDance ad-conversion SDK's settings (com.bytedance.ads.convert, not served by
// Maven Central). The stand-in SDK reports nothing, so the switches and suppliers are only kept.
package com.bytedance.ads.convert.config;

import java.util.function.Supplier;

public class BDConvertConfig {
    private boolean enableLog;
    private boolean clipboardEnable;
    private boolean autoTrack;
    private boolean oaidEnable;
    private Supplier<String> customOaid;
    private Supplier<String> androidId;

    public void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public void setClipboardEnable(boolean enable) {
        clipboardEnable = enable;
    }

    public void setAutoTrack(boolean enable) {
        autoTrack = enable;
    }

    public void setOaidEnable(boolean enable) {
        oaidEnable = enable;
    }

    public void setCustomOaidCallback(Supplier<String> callback) {
        customOaid = callback;
    }

    public void setAndroidIdSupplier(Supplier<String> supplier) {
        androidId = supplier;
    }
}
