// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served by Maven Central).
// Customer service is not available here: config() keeps the options and answers false, and
// initSdk() starts nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static YSFOptions options;

    public static boolean config(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        options = ysfOptions;
        return false;
    }

    public static void initSdk() {
    }
}
