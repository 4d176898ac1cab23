// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served by Maven Central).
// No service agent can be reached here: config() keeps the options and answers false, initSdk()
// starts nothing, and openServiceActivity() opens the stand-in chat screen, which says so.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

public class Unicorn {
    private static YSFOptions options;

    public static boolean config(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        options = ysfOptions;
        return false;
    }

    public static void initSdk() {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class)
                .putExtra(ServiceMessageActivity.EXTRA_TITLE, title).putExtra(ServiceMessageActivity.EXTRA_SOURCE, source);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
