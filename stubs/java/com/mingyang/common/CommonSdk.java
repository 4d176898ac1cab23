// Stand-in for the maker's common SDK entry (com.mingyang.common, not on Maven Central). It keeps
// the app's BaseConfig, answers the OAID request with an empty OAID (this device gives none) on the
// main thread, and makes the named analytics tracker, which sends nothing.
package com.mingyang.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mingyang.common.bean.BaseConfig;
import com.snowplowanalytics.snowplow.Snowplow;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class CommonSdk {
    private static final CommonSdk INSTANCE = new CommonSdk();
    private String appId;
    private Context context;

    public static CommonSdk getInstance() {
        return INSTANCE;
    }

    public void init(String appId, BaseConfig config) {
        this.appId = appId;
        ConfigCenter.getInstance().setConfig(config);
    }

    public BaseConfig getConfig() {
        return ConfigCenter.getInstance().getConfig();
    }

    public void requestOaid(Context context, OnGetOaidListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        getConfig().setOaid("");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(""));
        }
    }

    public void createTracker(String namespace, boolean debug) {
        // No collector endpoint: the stand-in tracker sends nothing.
        Snowplow.createTracker(context, namespace, "");
    }
}
