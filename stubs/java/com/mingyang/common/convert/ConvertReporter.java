// Stand-in for the maker's common SDK's ad-conversion reporter (com.mingyang.common, not on Maven
// Central): ad conversion is not reported here, so every report goes nowhere and no callback is
// answered.
package com.mingyang.common.convert;

import android.content.Context;

public class ConvertReporter {
    private static final ConvertReporter INSTANCE = new ConvertReporter();

    public static ConvertReporter getInstance() {
        return INSTANCE;
    }

    public void upload(Context context, String type, String id, String userId, Callback callback) {
    }

    public void start(Context context, Callback callback) {
    }

    public void pay(Context context, Callback callback) {
    }

    public void configure(Context context, Callback callback) {
    }

    public void stop(Context context, Callback callback) {
    }

    public interface Callback {
        void onResult(boolean success, String message);
    }
}
